/*
 * Holds a reward action: the target article id and type, the rewarding user id, the quantity, the
 * prop id and the author id. Each accessor maps one public field with no checks.
 */
package com.jaltevan.orangecat.commonlib.network.user.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class UserRewardBodyRequest extends BaseRequestParams {

    public int classId;  // 文章id
    public int classType;  // 类型 1:作品 2:话
    /**
     * Kept as an int here, while MainRewardBodyRequest keeps rewardUid as a String, so moving a
     * value between the two needs a conversion.
     */
    public int rewardUid;  // 用户id
    /**
     * Not validated: a zero or negative count is stored as given.
     */
    public int num;  // 打赏数量
    public int propId;  // 打赏道具Id
    public String authorId;  // 作者

    public String getAuthorId() {
        return authorId;
    }

    public int getClassId() {
        return classId;
    }

    public int getClassType() {
        return classType;
    }

    public int getNum() {
        return num;
    }

    public int getPropId() {
        return propId;
    }

    public int getRewardUid() {
        return rewardUid;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPropId(int propId) {
        this.propId = propId;
    }

    public void setRewardUid(int rewardUid) {
        this.rewardUid = rewardUid;
    }
}
