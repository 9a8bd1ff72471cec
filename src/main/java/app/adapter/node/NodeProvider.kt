/*
 * Lets an object hand over the tree node it stands for.
 */
package app.adapter.node

import com.chad.library.adapter.base.entity.node.BaseNode

interface NodeProvider {
    /**
     * 返回节点
     */
    fun getNode(): BaseNode
}
