/*
 * Holds a single value that can change over time and hands each new value to registered observers,
 * taking account of their lifecycle owners. setValue runs on the main thread: it bumps version,
 * stores mData and calls dispatchingValue. postValue can be called from any thread: it parks the
 * value in mPendingData under mDataLock and posts mPostValueRunnable, which later calls setValue.
 * Each observer is wrapped in an ObserverWrapper that is stored in mObservers and tracks whether
 * it is active and which version it last received. LifecycleBoundObserver is active only while its
 * owner is STARTED or later, the two always-active wrappers stay active, and dispatchingValue
 * guards against re-entry with mDispatchingValue and mDispatchInvalidated.
 */
package com.jaltevan.orangecat.ui.shelf.livedatabus

import android.annotation.SuppressLint
import android.util.Log
import androidx.annotation.MainThread
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.internal.SafeIterableMap
import androidx.lifecycle.GenericLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

class CustomLiveData<T> {

    /**
     * Shared by postValue and mPostValueRunnable, so that reading and resetting mPendingData
     * happen as one step against concurrent writes.
     */
    val mDataLock = Any()

    /*//存储实现LiveData订阅的类的内部封装*/
    @SuppressLint("RestrictedApi")
    val mObservers = SafeIterableMap<Observer<T>, ObserverWrapper>()

    // how many observers are in active state
    var mActiveCount = 0

    /**
     * Stays NOT_SET until the first setValue, and the value getter maps that state to null.
     */
    @Volatile
    var mData: Any = NOT_SET

    /**
     * NOT_SET means no runnable is queued; any other value means one is already posted and will
     * deliver whatever is stored here when it runs.
     */
    @Volatile
    var mPendingData: Any = NOT_SET

    /*//数据版本号，初始为START_VERSION*/
    var version = START_VERSION
        /**
         * Starts at -1, and each setValue adds one, so the first set makes it 0.
         */
        private set

    /*//标识当前LiveData正在分发数据，分发完成后设置为false*/
    var mDispatchingValue = false

    /*//设置脏数据标志，在有数据值更新时设置，且调用一次LiveData流程后会更新为fasle*/
    var mDispatchInvalidated = false

    /**
     * Called when mActiveCount goes from 0 to 1; onInactive is called when it returns to 0. Both
     * are empty here.
     */
    fun onActive() {

    }

    fun onInactive() {

    }

    /**
     * Each wrapper starts with mLastVersion equal to the current version. If the version is 2 when
     * a wrapper is made, considerNotify finds 2 >= 2 and skips it, so a new observer gets only
     * values set after it registers.
     */
    abstract inner class ObserverWrapper(val mObserver: Observer<T>) {
        /*//标记当前对象的状态*/
        var mActive: Boolean = false

        /*//当前对象订阅的数据版本*/
        var mLastVersion = version

        abstract fun shouldBeActive(): Boolean

        open fun isAttachedTo(owner: LifecycleOwner): Boolean {
            return false
        }

        open fun detachObserver() {}

        /**
         * A repeated state is ignored, so mActiveCount moves by exactly one for each real change.
         */
        fun activeStateChanged(newActive: Boolean) {
            if (newActive == mActive) {
                return
            }
            // immediately set active state, so we'd never dispatch anything to inactive
            // owner
            mActive = newActive
            // Read before the count changes, so onActive fires only on the move from 0 active
            // observers to 1.
            val wasInactive = mActiveCount == 0
            mActiveCount += if (mActive) 1 else -1
            if (wasInactive && mActive) {
                onActive()
            }
            // With two active wrappers, one going inactive takes the count from 2 to 1 and
            // onInactive is not called.
            if (mActiveCount == 0 && !mActive) {
                onInactive()
            }
            // Only this wrapper is offered the current value, not every observer.
            if (mActive) {
                /*//当前对象是激活状态时，分发订阅数据*/
                dispatchingValue(this@ObserverWrapper)
            }
        }
    }

    // wraps observers that observe forever
    @SuppressLint("RestrictedApi")
    inner class CustomAlwaysActiveObserver(private val mOwner: LifecycleOwner, observer: Observer<T>?) : CustomLiveData<T>.ObserverWrapper(observer!!),
            GenericLifecycleObserver {

        override fun shouldBeActive(): Boolean = true

        /**
         * Reacts only to DESTROYED, and it never calls activeStateChanged, so the wrapper stays
         * active through the owner's other states.
         */
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

            if (mOwner.getLifecycle().getCurrentState() === Lifecycle.State.DESTROYED) {
                removeObserver(mObserver)
            }
        }

        /**
         * Called by removeObserver, so the owner's lifecycle stops sending events to this wrapper.
         */
        override fun detachObserver() {
            mOwner.getLifecycle().removeObserver(this)
        }

    }

    inner class AlwaysActiveObserver(observer: Observer<T>?) : CustomLiveData<T>.ObserverWrapper(observer!!) {
        /*//标记观察者对象永久保有*/
        override fun shouldBeActive(): Boolean {
            return true
        }
    }

    /**
     * 封装类实现了 GenericLifecycleObserver 接口用于监听生命周期的变化
     */
    @SuppressLint("RestrictedApi")
    inner class LifecycleBoundObserver(val mOwner: LifecycleOwner?,
                                       observer: Observer<T>?) : CustomLiveData<T>.ObserverWrapper(observer!!), GenericLifecycleObserver {
        /*//标识当前对象是否依附于指定Activity或Fragment*/
        override fun isAttachedTo(owner: LifecycleOwner): Boolean {
            return mOwner === owner
        }

        /*//移除当前观察者注册的生命监听*/
        override fun detachObserver() {
            mOwner!!.lifecycle.removeObserver(this)
        }

        /*//标识当前对象是否是激活状态*/
        override fun shouldBeActive(): Boolean {
            // True for STARTED and RESUMED, false for CREATED, INITIALIZED and DESTROYED.
            return mOwner!!.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        }

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // Destruction unregisters the observer completely, and the return skips reactivating
            // it.
            if (mOwner!!.lifecycle.currentState === Lifecycle.State.DESTROYED) {
                removeObserver(mObserver)
                return
            }
            activeStateChanged(shouldBeActive())
        }
    }

    /**
     * 注册对象生命周期绑定
     * 1、判断注册的Activity或Fragment的生命是否处于销毁状态
     * 2、判断当前观察者对象是否已经注册过
     * 3、注册生命周期监听
     */
    @MainThread
    fun observe(owner: LifecycleOwner, observer: Observer<T>) {
        // A destroyed owner would never send events, so the observer is not stored at all.
        if (owner.lifecycle.currentState === Lifecycle.State.DESTROYED) {
            return
        }
        val wrapper = LifecycleBoundObserver(owner, observer)
        // The map is keyed by the observer, so a second registration returns the stored wrapper,
        // and the new one is dropped.
        val existing = mObservers.putIfAbsent(observer, wrapper)
        // Registering the same observer again with the same owner does nothing, while a different
        // owner throws.
        if (existing != null && !existing.isAttachedTo(owner)) {
            throw IllegalArgumentException(
                    "Cannot add the same observer" + " with different lifecycles")
        }
        if (existing != null) {
            return
        }
        // The lifecycle delivers the owner's state events to the new wrapper, and its
        // onStateChanged then activates it once the owner is STARTED or later.
        owner.lifecycle.addObserver(wrapper)
    }

    /**
     * 永久注册观察者，只注册，不做生命周期监听
     */
    @MainThread
    fun observeForever(observer: Observer<T>?) {
        val wrapper = AlwaysActiveObserver(observer)
        val existing = mObservers.putIfAbsent(observer!!, wrapper)
        if (existing != null) {
            return
        }
        // Activated at once, but no value is delivered yet because mLastVersion already equals
        // version.
        wrapper.activeStateChanged(true)
    }

    @MainThread
    fun observeForever(owner: LifecycleOwner?, observer: Observer<T>?) {
        val wrapper: CustomAlwaysActiveObserver = CustomAlwaysActiveObserver(owner!!, observer)
        val existing = mObservers.putIfAbsent(observer!!, wrapper)
        if (existing != null) {
            return
        }
        // Activation happens before the lifecycle hook; after that, only DESTROYED has any effect
        // on the wrapper.
        wrapper.activeStateChanged(true)
        owner.lifecycle.addObserver(wrapper)
    }

    /**
     * 注销指定的观察者
     */
    @MainThread
    fun removeObserver(observer: Observer<T>?) {
        assertMainThread("removeObserver")
        // Detaching before deactivating stops lifecycle events from re-activating a wrapper that
        // is being removed.
        val removed = mObservers.remove(observer!!) ?: return
        removed.detachObserver()
        removed.activeStateChanged(false)
    }

    /**
     * 根据生命监听对象注销其绑定的观察者
     */
    @MainThread
    fun removeObservers(owner: LifecycleOwner?) {
        assertMainThread("removeObservers")
        // SafeIterableMap allows removeObserver to remove entries while this loop is iterating.
        for (entry in mObservers) {
            if (entry.value.isAttachedTo(owner!!)) {
                removeObserver(entry.key)
            }
        }
    }

    /**
     * 非主线程执行，存储最新发送的数据
     */
    @SuppressLint("RestrictedApi")
    fun postValue(value: T?) {
        var postTask: Boolean
        synchronized(mDataLock) {
            // Example: two posts before the runnable runs. The first sees NOT_SET and posts a
            // runnable; the second only overwrites mPendingData, so only the second value is
            // delivered.
            postTask = mPendingData === NOT_SET
            mPendingData = value!!
        }
        if (!postTask) {
            return
        }
        ArchTaskExecutor.getInstance().postToMainThread(mPostValueRunnable)
    }

    /**
     * 获取存储的最新数据
     */
    val value: T?
        get() {
            val data = mData
            return if (data !== NOT_SET) {
                data as T
            } else null
        }

    /**
     * 主线程更新数据并分发给观察者
     */
    @MainThread
    fun setValue(value: T?) {
        assertMainThread("setValue")
        this.version++
        mData = value!!
        dispatchingValue(null)
    }

    fun hasActiveObservers(): Boolean {
        return mActiveCount > 0
    }

    @SuppressLint("RestrictedApi")
    fun hasObservers(): Boolean {
        return mObservers.size() > 0
    }

    /**
     * Resetting mPendingData under the lock lets the next postValue queue a new runnable.
     */
    val mPostValueRunnable = Runnable {
        var newValue: Any? = null
        synchronized(mDataLock) {
            newValue = mPendingData
            mPendingData = NOT_SET
        }
        setValue(newValue as T)
    }

    fun considerNotify(observer: ObserverWrapper?) {
        // An inactive wrapper is skipped here; it catches up through activeStateChanged when it
        // becomes active.
        if (!observer!!.mActive) {
            return
        }
        /**
         * Check latest state b4 dispatch. Maybe it changed state but we didn't get the event yet.
         * we still first check observer.active to keep it as the entrance for events. So even if
         * the observer moved to an active state, if we've not received that event, we better not
         * notify for a more predictable notification order.
         */
        if (!observer.shouldBeActive()) {
            observer.activeStateChanged(false)
            return
        }
        // Stops a wrapper from receiving the same version twice, for example when it is both the
        // initiator and part of a full pass.
        if (observer.mLastVersion >= version) {
            return
        }
        observer.mLastVersion = version
        observer.mObserver.onChanged(mData as T)
    }

    @SuppressLint("RestrictedApi")
    fun dispatchingValue(initiator: ObserverWrapper?) {
        var initiator = initiator
        /*//首次进入mDispatchingValue标识为false,调用setValue方法会执行此方法，完成后再将标识设置false*/
        if (mDispatchingValue) {
            /*//设置脏数据标识为true，下面有判断会恢复标识false*/
            mDispatchInvalidated = true
            return
        }
        mDispatchingValue = true
        do {
            mDispatchInvalidated = false
            if (initiator != null) {
                considerNotify(initiator)
                initiator = null
            } else {
                Log.d("mObservers", ("" + mObservers.size() + "   ," + mObservers))
                // This iterator also visits entries added while the loop runs.
                val iterator: Iterator<Map.Entry<Observer<T>, ObserverWrapper>> = mObservers.iteratorWithAdditions()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    Log.d("mObservers", ("iterator:" + iterator + "   ,iterator.next()" + entry))
                    considerNotify(entry.value)
                    if (mDispatchInvalidated) {
                        break
                    }
                }
            }
        } while (mDispatchInvalidated)
        mDispatchingValue = false
    }

    companion object {
        const val START_VERSION = -1
        /*//标识NULL值*/
        private val NOT_SET = Any()

        /**
         * Throws on any other thread, and is used by setValue and the remove methods.
         */
        @SuppressLint("RestrictedApi")
        private fun assertMainThread(methodName: String) {
            if (!ArchTaskExecutor.getInstance().isMainThread) {
                throw IllegalStateException("Cannot invoke " + methodName + " on a background"
                        + " thread")
            }
        }
    }


}
