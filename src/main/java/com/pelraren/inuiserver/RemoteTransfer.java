/*
 * Keeps one process-wide client that gets a dispatcher binder from the InUIServer package and
 * sends remote-service and version lookups through it. It first asks the dispatcher content
 * provider for the binder. If that fails, it starts DispatcherService with this object's binder,
 * so the server calls registerDispatcher back, and the asking thread waits up to MAX_WAIT_TIME.
 * init must run first: without a context the provider query fails inside its catch and the service
 * start is skipped, so lookups return null only after the wait. When the dispatcher dies, its
 * death notice clears the proxy and the service cache, so the next lookup finds it again.
 */
package com.pelraren.inuiserver;

import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.pelraren.inuiserver.bean.BinderBean;
import com.pelraren.inuiserver.utils.BinderUtils;
import com.pelraren.inuiserver.utils.IOUtils;
import com.pelraren.inuiserver.utils.ServiceUtils;

/**
 * RemoteTransfer是客户端的远程服务获取入口。
 * <p>为调用者提供以下能力：</p>
 * <ul>
 *     <li>1. 调用者通过RemoteTransfer的静态方法getInstance()获取RemoteTransfer的实例对象。</li>
 *     <li>2. 调用init()后，RemoteTransfer会向InUIServer发起注册；</li>
 *     <li>3. 通过getRemoteService()获取远程服务。</li>
 * </ul>
 * @hide
 */
public class RemoteTransfer extends IRemoteTransfer.Stub {

    private final static String TAG = "RemoteTransfer";

    //等待分发代理注册的超时时间
    public final static int MAX_WAIT_TIME = 2000;
    /**
     * Created lazily by getInstance, but useless for lookups until init stores a context, since
     * the constructor sets nothing.
     */
    private static RemoteTransfer sInstance;
    private Context mAppContext;    //上下文对象
    /**
     * Volatile because registerDispatcher and the death callback write it on binder threads, while
     * callers read it on their own threads after waiting.
     */
    private volatile IDispatcher mDispatcherProxy;    //服务分发代理对象
    /**
     * Caches services fetched through the dispatcher; resetDispatchProxy clears it each time the
     * proxy is dropped.
     */
    private final RemoteServiceManager mRemoteServiceManager = new RemoteServiceManager();      //远程服务管理者

    /**
     * 函数功能：获取RemoteTransfer的单例对象。
     * @return RemoteTransfer实例对象
     * @hide
     */
    public static RemoteTransfer getInstance() {
        // The first test skips the lock once the instance exists; the second test, under the class
        // lock, keeps two racing first callers from each creating one.
        if (sInstance == null) {
            synchronized (RemoteTransfer.class) {
                if (sInstance == null) {
                    sInstance = new RemoteTransfer();
                }
            }
        }
        return sInstance;
    }

    /**
     * 函数功能：为RemoteTransfer设置上下文对象，同时向InUIServer发起注册。
     * @hide
     */
    public static void init(Context context) {
        // Only the application context is kept, so a passed Activity or Service is not held by
        // this long-lived singleton.
        RemoteTransfer.getInstance().setContext(context.getApplicationContext());
        // Registration is sent only while no proxy is known, so calling init again after the
        // dispatcher is set starts nothing.
        RemoteTransfer.getInstance().sendTransferToRegister();
    }

    /**
     * 函数功能：默认构造方法，此处不设置初始化操作，等待外部调用init方法实现赋值。
     * @hide
     */
    private RemoteTransfer() {

    }

    /***
     * 函数功能：给RemoteTransfer设置上下文对象。
     * @hide
     */
    private void setContext(Context context) {
        this.mAppContext = context;
    }

    /**
     * 函数功能：发送当前RemoteTransfer注册到InUIServer中，以便后续调用主壳服务进行分发。
     * @hide
     */
    private void sendTransferToRegister() {
        //对分发代理对象做空检测
        if (mDispatcherProxy == null) {
            //将当前Binder包装为BinderWrapper，以便传输至InUIServer服务端
            BinderWrapper binderWrapper = new BinderWrapper(this.asBinder());

            //构建Intent对象用于启动分发注册服务DispatcherService，并封装BinderWrapper
            Intent serviceIntent = new Intent().setComponent(new ComponentName("com.pelraren.inuiserver",
                    "com.pelraren.inuiserver.DispatcherService"));
            serviceIntent.setAction("com.pelraren.inuiserver.register_inui_server");
            // The wrapper carries this object's binder, which the server uses to call
            // registerDispatcher back.
            serviceIntent.putExtra("KeyClientBinderWrapper", binderWrapper);
            // Does nothing without a context and swallows IllegalStateException from startService,
            // so registration can fail silently and leave the proxy null.
            ServiceUtils.startServiceSafely(mAppContext, serviceIntent);
        }
    }

    /**
     * 函数功能：初始化服务分发代理对象mDispatcherProxy。
     * <p>备注：先尝试从Provider中获取，失败时发起注册并等待注册回调赋值，最多等待{@link RemoteTransfer#MAX_WAIT_TIME}毫秒。</p>
     */
    private void initDispatchProxyLocked() {
        //空检测
        if (mDispatcherProxy == null){
            //从Provider中获取分发代理的Binder
            IBinder binder = getIBinderFromProvider();
            if (binder != null){
                mDispatcherProxy = IDispatcher.Stub.asInterface(binder);
            } else {
                Log.d(TAG, "The binder from provider is null!");
            }
        }
        //若此时仍然无法初始化服务代理对象，则采用等待IPC机制动态赋值的方式进行代理对象初始化
        if(mDispatcherProxy == null){
            // The request is sent before waiting, so the server's callback has something to
            // answer; the wait below gives it time to arrive.
            sendTransferToRegister();
            //阻塞当前线程，等待registerDispatcher为mDispatcherProxy赋值
            synchronized(this) {
                try {
                    // Bounded by MAX_WAIT_TIME. Wakes early on notifyAll from registerDispatcher. If
                    // that call lands before the wait starts, the thread sleeps the full
                    // MAX_WAIT_TIME, and callers still recheck mDispatcherProxy afterwards.
                    wait(MAX_WAIT_TIME);
                } catch (InterruptedException e) {
                    // An interrupt ends the wait early; the caller goes on with whatever the proxy
                    // holds and returns null or -1 if it is still unset.
                    Log.e(TAG, "DispatchProxy init out of time!");
                }
            }
        }
    }

    /**
     * 函数功能：获取Dispatcher的Provider接口的Uri。
     * @hide
     */
    private Uri getDispatcherProviderUri() {
        return Uri.parse("content://com.pelraren.inuiserver.dispatcher/main");
    }

    /**
     * 函数功能：尝试从DispatcherProvider中获取分发代理的Binder。
     * @return 分发代理的Binder
     * @hide
     */
    private IBinder getIBinderFromProvider() {
        Log.d(TAG, "Get DispatchProxy from provider.");
        ContentProviderClient contentProvider = null;
        Cursor cursor = null;
        try {
            String[] args = { "" };
            Uri contentUri = getDispatcherProviderUri();
            // An unstable client is used so that a crash of the provider's process shows up as an
            // exception, caught below, instead of taking this process down with it.
            contentProvider = mAppContext.getContentResolver().acquireUnstableContentProviderClient(contentUri);
            //获取不到Provider时直接返回空数据
            if (contentProvider == null) {
                // Returning inside try still runs the finally block, which skips the null cursor
                // and client.
                return null;
            }
            cursor = contentProvider.query(contentUri, args, null, null, null);
            if (cursor == null){
                return null;
            }
            IBinder dispatchProxy = DispatcherCursor.stripBinder(cursor);
            // A proxy taken from the provider never passes through registerDispatcher, so death
            // monitoring is attached here too.
            monitorDeathOfDispatchProxy(dispatchProxy);
            return dispatchProxy;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        } finally {
            // Closes the cursor, then the client, each on its own, so a failure closing one still
            // lets the other close.
            IOUtils.closeSafely(cursor, contentProvider);
        }
        // Reached only after an exception was logged.
        return null;
    }

    /**
     * 函数功能：重置mDispatcherProxy的值为null，同时清除缓存的远程服务。
     * @hide
     */
    private void resetDispatchProxy() {
        //清除服务缓存表
        mRemoteServiceManager.clearServiceCache();
        //将服务代理对象设置为空，在下次获取服务时，会对mDispatcherProxy重新进行初始化！
        mDispatcherProxy = null;
    }

    /**
     * Returns the service bound to action through the dispatcher, or null when no dispatcher was
     * obtained. The first call, or a call after the dispatcher died, can block for up to
     * MAX_WAIT_TIME.
     */
    public BinderBean getRemoteService(String action) {
        initDispatchProxyLocked();
        if (mDispatcherProxy == null || mRemoteServiceManager == null) {
            return null;
        }
        return mRemoteServiceManager.getService(action, mDispatcherProxy);
    }

    /**
     * 函数功能：获取IDispatcher的版本号。
     * @return 版本号，获取失败时返回-1
     * @hide
     */
    public int getVersionCode() {
        initDispatchProxyLocked();
        if (mDispatcherProxy == null ||mRemoteServiceManager == null){
            return -1;
        }
        // Uses the same discovery as getRemoteService; -1 tells "no dispatcher" apart from a real
        // version.
        return mRemoteServiceManager.getVersionCode(mDispatcherProxy);
    }

    /**
     * 函数功能：处理来自InUIServer中DispatcherService的Binder，并赋值为RemoteTransfer客户端的远程服务分发代理对象{@link RemoteTransfer#mDispatcherProxy}。
     *          同时为处理好后的mDispatcherProxy监听死亡代理，当服务死亡后，立即重置mDispatcherProxy的数值为null，并清空远程服务的缓存。
     * @param binder 来自InUIServer中，DispatcherService中的Binder。
     * @throws RemoteException
     * @hide
     */
    @Override
    public void registerDispatcher(IBinder binder) throws RemoteException {
        Log.d(TAG,"registerDispatcher");
        //监听服务死亡
        monitorDeathOfDispatchProxy(binder);
        //转换分发代理对象，注意此处的binder是代理后的对象
        mDispatcherProxy = IDispatcher.Stub.asInterface(binder);
        //唤醒!
        synchronized(this) {
            // notifyAll on the same monitor that initDispatchProxyLocked waits on wakes every
            // waiting thread, and each of them then sees the volatile write above.
            notifyAll();
        }
    }




    /**
     * 函数功能：监听服务死亡。
     * <p>备注：监听失败时立即重置分发代理对象。</p>
     *
     * @param iBinder 分发代理的Binder
     */
    private void monitorDeathOfDispatchProxy(IBinder iBinder) {
        // A null binder gets no death recipient and no reset.
        if (iBinder == null) {
            return;
        }

        try {
            BinderUtils.linkToDeath(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "Dispatcher binderDied");
                    // Runs on a binder thread once the dispatcher's process dies.
                    resetDispatchProxy();
                }
            }, iBinder);
        } catch (Exception e) {
            Log.e(TAG, "Fail to monitor death of dispatcher" ,e);
            // linkToDeath throws when the binder is already dead, so the proxy is dropped at once
            // instead of keeping a dead one.
            resetDispatchProxy();
        }
    }
}
