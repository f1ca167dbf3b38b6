package com.pelraren.inuiserver;

import android.os.Binder;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.os.ShellCallback;

import java.io.FileDescriptor;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Host stand-in (tests only): the client's reference to a binder of the InUIServer stand-in, as
 * if that binder lived in the other app's process. It hides the local interface, so the client
 * talks through its AIDL Proxy and every call crosses a Parcel into the Stub's onTransact; and it
 * dies with the stand-in (die()), then throws DeadObjectException and runs its death recipients.
 */
final class RemoteBinder implements IBinder {

    private final Binder target;
    private final List<DeathRecipient> recipients = new CopyOnWriteArrayList<>();
    private volatile boolean alive = true;

    RemoteBinder(Binder target) {
        this.target = target;
    }

    void die() {
        alive = false;
        for (DeathRecipient recipient : recipients) {
            recipient.binderDied();
        }
        recipients.clear();
    }

    @Override
    public String getInterfaceDescriptor() {
        return target.getInterfaceDescriptor();
    }

    @Override
    public boolean pingBinder() {
        return alive;
    }

    @Override
    public boolean isBinderAlive() {
        return alive;
    }

    @Override
    public IInterface queryLocalInterface(String descriptor) {
        return null;
    }

    @Override
    public void dump(FileDescriptor fd, String[] args) {
    }

    @Override
    public void dumpAsync(FileDescriptor fd, String[] args) {
    }

    @Override
    public void shellCommand(FileDescriptor in, FileDescriptor out, FileDescriptor err, String[] args,
                             ShellCallback callback, ResultReceiver resultReceiver) {
    }

    @Override
    public boolean transact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (!alive) {
            throw new DeadObjectException();
        }
        try {
            return target.transact(code, data, reply, flags);
        } catch (RuntimeException e) {
            // what the binder driver does with an exception thrown in the service
            reply.setDataPosition(0);
            reply.writeException(e);
            reply.setDataPosition(0);
            return true;
        }
    }

    @Override
    public void linkToDeath(DeathRecipient recipient, int flags) throws RemoteException {
        if (!alive) {
            throw new DeadObjectException();
        }
        recipients.add(recipient);
    }

    @Override
    public boolean unlinkToDeath(DeathRecipient recipient, int flags) {
        return recipients.remove(recipient);
    }
}
