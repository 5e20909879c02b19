/*
 * Runs SDK work on one background HandlerThread. start lazily creates the thread and a Handler
 * bound to its looper, and the static post and postDelayed queue Runnables onto that handler.
 * start must run before post or postDelayed, which throw when no handler exists. destory quits the
 * looper and clears both references, so a later start builds new ones. The handler and the thread
 * live in static fields shared by every caller.
 */
package com.galrodex.juhe.sdk.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import java.util.Random;

/**
 * 工作线程所在handler类
 */
public class JuHeSdkEngine {

    private static Handler dodApiHandler = null;
    private static HandlerThread ht ;
    private static JuHeSdkEngine dodSdkEngine ;
    private volatile int count = 0;
    private static volatile long total = 0;
    private static volatile long total2 = 0;
    private static Random random = new Random();
    private static byte[] sync = new byte[0];

    private JuHeSdkEngine() {
        SdkLogger.i("JuHeSDK", "This is DodSdkEngine");
    }

    /**
     * The engine is created once under the sync lock; the log lines are the only other work.
     */
    public static JuHeSdkEngine getInstance() {
        synchronized (sync) {
            if (dodSdkEngine == null) {
                SdkLogger.i("JuHeSDK", "dodSdkEngine is null");
                dodSdkEngine = new JuHeSdkEngine();
            }
        }
        SdkLogger.i("JuHeSDK", "dodSdkEngine is ok");
        return dodSdkEngine;
    }

    public synchronized Handler start() {
        // count rises once per start call and is reset to zero by the task queued below once it
        // runs on the worker thread.
        count++;
        try {
            if(ht == null) {
                ht = new HandlerThread(
                        "api_call_thread",Process.THREAD_PRIORITY_BACKGROUND);
                ht.start();
            }

            if (dodApiHandler == null) {
                dodApiHandler = new Handler(ht.getLooper());
            }

            // Queues a task that logs count and then clears it on the worker thread.
            dodApiHandler.post(new Runnable() {
                @Override
                public void run() {
                    SdkLogger.i("JuHeSDK", "count:->" + count);
                    count = 0;
                }
            });

        } catch (Exception e) {
            // On failure the thread is torn down and start is retried recursively; count is
            // checked only after that retry returns, and above 10 the process is ended with
            // System.exit(0).
            e.printStackTrace();
            destory();
            start();
            if (count > 10) {
                SdkLogger.i("JuHeSDK", "DodSdkEngine is over!");
                count = 0;
                System.exit(0);
            }
        }

        return dodApiHandler;
    }

    public void destory() {
        try {
            if (dodApiHandler != null) {
                // Quitting the looper ends the HandlerThread's loop; the finally block clears both
                // references even if quit throws.
                dodApiHandler.getLooper().quit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dodApiHandler = null;
            ht = null;
        }
    }

    public static Handler getDodApiHandler() {
        return dodApiHandler;
    }

    public static void post(Runnable r) {
        synchronized (sync) {
            // total counts every post call and is logged before the null check.
            SdkLogger.d("JuHeSDK", "DodSdkEngine post was invoked totally:" + total++);
            if (dodApiHandler == null) {
                throw new RuntimeException("dodApiHandler should not be null!");
            }
            dodApiHandler.post(r);
        }
    }

    public static void postDelayed(Runnable r,long delayMillis) {
        synchronized (sync) {
            if (dodApiHandler == null) {
                throw new RuntimeException("dodApiHandler should not be null!");
            }
            // The delay is multiplied by a factor from 1 to 100; for example, delayMillis 100 with
            // rd 3 and rd2 4 gives 1200 ms.
            int rd = random.nextInt(10) + 1;
            int rd2 = random.nextInt(10) + 1;
            dodApiHandler.postDelayed(r,(rd*rd2)*delayMillis);
        }
    }
}
