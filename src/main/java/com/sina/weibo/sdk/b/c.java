/*
 * Runs the abstract o() inside a Callable wrapped by a FutureTask and delivers its result to
 * onPostExecute on the main thread. The constructor wires up three shared pieces: P sets the
 * running thread's priority from S and then calls o(); Q wraps P, and its done() either posts the
 * result to R from a background thread or calls onPostExecute directly on the main thread; R,
 * bound to the main looper, handles message 1. The state O starts at b.Y and becomes 3 once
 * delivery finishes.
 */
package com.sina.weibo.sdk.b;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public abstract class c<Params, Progress, Result> {
    final FutureTask<Result> Q;
    Handler R;
    final d<Params, Result> P;
    /**
     * Volatile, so a write made in done() or in the handler on one thread is visible to readers on
     * other threads.
     */
    volatile int O = b.Y;
    Params[] T;
    /**
     * P.call reads this each time it runs, so a change only affects runs that start afterwards.
     */
    int S = 5;

    protected abstract Result o();

    private abstract class c_2 extends FutureTask<Result> implements Comparable<Object> {
        int priority;

        public c_2(d worker) {
            super(worker);
            this.priority = worker.priority;
        }
    }

    public static final class b {
        public static final int aa = 3;
        public static final int Y = 1;
        public static final int Z = 2;
        private static final int[] ab = {Y, Z, aa};

        /**
         * Returns a clone, so a caller who modifies the returned array leaves ab unchanged.
         */
        public static int[] p() {
            return ab.clone();
        }

        protected b() {
        }
    }

    public c() {
        this.R = new Handler(Looper.getMainLooper()) {
            public final void handleMessage(Message msg) {
                // For message 1, X[0] holds the result and W holds the owning task; messages with
                // any other what value are ignored.
                a<Result> holder = (a) msg.obj;
                switch (msg.what) {
                    case 1:
                        holder.W.onPostExecute(holder.X[0]);
                        holder.W.O = 3;
                        msg.obj = null;
                        return;
                    case 2:
                    default:
                        return;
                }
            }
        };
        this.P = new d<Params, Result>() {
            public final Result call() {
                Process.setThreadPriority(c.this.S);
                return c.this.o();
            }
        };
        this.Q = new FutureTask<Result>(this.P) {
            protected final void done() {
                try {
                    // get() does not block here because done() runs after completion. If o()
                    // threw, the exception arrives as an ExecutionException.
                    Message message = c.this.R.obtainMessage(1, new a<Result>(c.this, get()));
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        message.sendToTarget();
                        return;
                    }
                    // On the main thread the obtained message is never sent, so its obj is cleared
                    // and the result is delivered synchronously.
                    message.obj = null;
                    c.this.onPostExecute(get());
                    c.this.O = 3;
                } catch (InterruptedException e) {
                } catch (ExecutionException e2) {
                    // The failure from o() is rethrown unchecked with its original cause.
                    throw new RuntimeException("An error occured while executing doInBackground()", e2.getCause());
                } catch (Throwable th) {
                    // Any other throwable, such as the CancellationException that get() throws for
                    // a cancelled task, still sets the state to 3 before it propagates.
                    c.this.O = 3;
                    throw th;
                }
            }
        };
    }

    protected void onPostExecute(Result result) {
    }

    private static final class a<Data> {
        final Data[] X;
        final c W;

        /**
         * The callers in this class pass a single result, so X has length 1 and the handler reads
         * X[0].
         */
        a(c task, Data... data) {
            this.W = task;
            this.X = data;
        }
    }

    private static abstract class d<Params, Result> implements Callable<Result> {
        Params[] ac;
        /**
         * Defaults to 10, and c_2's constructor copies it into its priority field.
         */
        int priority = 10;

        private d() {
        }
    }
}
