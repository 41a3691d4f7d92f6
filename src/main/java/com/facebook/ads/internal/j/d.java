/*
 * Owns the SQLite database shared by tables h and c, opened lazily through helper e. One static
 * read/write lock guards it for every instance: queries take the read lock and changes take the
 * write lock. Every access passes through a(), which refuses to run on the main thread. Inserts
 * run inside an AsyncTask, so the loader's work happens in the background and the callback gets
 * either the result or an error afterwards. b() closes the helper, and the next access opens the
 * database again.
 */
package com.facebook.ads.internal.j;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.ads.internal.util.p;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.StringDecoder;

public class d {
    /**
     * a_3 is fixed query text that names columns of both tables, including h's id and c's key
     * column; a(int) appends a limit to it.
     */
    private static final String a_3 = new StringBuilder().append(StringDecoder.decryptString("")).append(h.a.b).append(StringDecoder.decryptString("")).append(StringDecoder.decryptString("")).append(StringDecoder.decryptString("")).append(h.b.b).append(StringDecoder.decryptString("")).append(StringDecoder.decryptString("")).append(StringDecoder.decryptString("")).append(c.a.b).append(StringDecoder.decryptString("")).append(StringDecoder.decryptString("")).append(StringDecoder.decryptString("")).append(c.c.b).append(StringDecoder.decryptString("")).append(StringDecoder.decryptString("")).append(StringDecoder.decryptString("")).append(c.d.b).append(StringDecoder.decryptString("")).append(StringDecoder.decryptString("")).append(StringDecoder.decryptString("")).append(c.e.b).append(StringDecoder.decryptString("")).append(StringDecoder.decryptString("")).append(StringDecoder.decryptString("")).append(c.f.b).append(StringDecoder.decryptString("")).append(StringDecoder.decryptString("")).append(StringDecoder.decryptString("")).append(c.g.b).append(StringDecoder.decryptString("")).append(StringDecoder.decryptString("")).append(StringDecoder.decryptString("")).append(c.h.b).append(StringDecoder.decryptString("")).append(StringDecoder.decryptString("")).append(StringDecoder.decryptString("")).append(c.i.b).append(StringDecoder.decryptString("")).append(StringDecoder.decryptString("")).append(StringDecoder.decryptString("")).append(StringDecoder.decryptString("")).append(StringDecoder.decryptString("")).append(StringDecoder.decryptString("")).append(StringDecoder.decryptString("")).append(c.b.b).append(StringDecoder.decryptString("")).append(StringDecoder.decryptString("")).append(StringDecoder.decryptString("")).append(h.a.b).append(StringDecoder.decryptString("")).append(StringDecoder.decryptString("")).append(StringDecoder.decryptString("")).append(c.e.b).append(StringDecoder.decryptString("")).toString();
    /**
     * The lock is static, so every d instance in the process shares it rather than each instance
     * having its own.
     */
    private static final ReentrantReadWriteLock b_3 = new ReentrantReadWriteLock();
    private static final Lock c_3 = b_3.readLock();
    private static final Lock d_3 = b_3.writeLock();
    private final Context e;
    private final h f_3;
    private final c g;
    /**
     * Created lazily in j() and set back to null in b() after closing.
     */
    private SQLiteOpenHelper h_3;

    public d(Context context) {
        this.e = context;
        this.f_3 = new h(this);
        this.g = new c(this);
    }

    /**
     * Synchronized so concurrent first calls create only one helper. getWritableDatabase may run
     * e's onCreate or onUpgrade on first open.
     */
    private synchronized SQLiteDatabase j() {
        if (this.h_3 == null) {
            this.h_3 = new e(this.e, this);
        }
        return this.h_3.getWritableDatabase();
    }

    /**
     * The task starts at once and is returned. On SDK 11 and above it runs on executor p.b; below
     * that it uses AsyncTask's default executor.
     */
    public <T> AsyncTask a(f<T> dataLoader, com.facebook.ads.internal.j.a<T> callback) {
        Executor executor = p.b;
        AsyncTask queryTask = new a(this.e.getApplicationContext(), dataLoader, callback);
        Void[] voidArr = new Void[0];
        if (Build.VERSION.SDK_INT >= 11) {
            queryTask.executeOnExecutor(executor, voidArr);
        } else {
            queryTask.execute(voidArr);
        }
        return queryTask;
    }

    /**
     * The read lock is released as soon as rawQuery returns, so the caller reads the cursor
     * without holding the lock.
     */
    public Cursor a(int limit) {
        c_3.lock();
        try {
            // The limit is appended as text; for example, a limit of 50 adds "50" after the
            // separator string.
            return a().rawQuery(new StringBuilder().append(a_3).append(StringDecoder.decryptString("")).append(String.valueOf(limit)).toString(), null);
        } finally {
            c_3.unlock();
        }
    }

    /**
     * Throws IllegalStateException on the main looper's thread, so every table method reached
     * through g.f() must be called from a background thread.
     */
    public SQLiteDatabase a() {
        // The database must not be opened from the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(StringDecoder.decryptString(""));
        }
        return j();
    }

    public AsyncTask a(String key, int count, String title, double score, double weight, String url, Map<String, String> payload, com.facebook.ads.internal.j.a<String> callback) {
        return a(new i() {
            public String a() {
                // A null or empty key returns null without touching the database or taking the
                // lock.
                if (TextUtils.isEmpty(key)) {
                    return null;
                }
                d_3.lock();
                SQLiteDatabase writableDatabase = null;
                try {
                    writableDatabase = d.this.a();
                    writableDatabase.beginTransaction();
                    // The key is first mapped to an id in h, either found or newly inserted, and
                    // then the c row is inserted. Both writes share one transaction, so a failed c
                    // insert also rolls back a new h row.
                    String insertedId = d.this.g.a(d.this.f_3.a(key), count, title, score, weight, url, payload);
                    writableDatabase.setTransactionSuccessful();
                    return insertedId;
                } catch (Exception e) {
                    // Passes error f.a.c to the loader before returning null; the task reads the
                    // loader's error through c() after b() returns.
                    a(com.facebook.ads.internal.j.f.a.c);
                    com.facebook.ads.internal.w.h.a.b(d.this.e, StringDecoder.decryptString(""), com.facebook.ads.internal.w.h.b.u, e);
                    return null;
                } finally {
                    // Ending the transaction without setTransactionSuccessful rolls it back. The
                    // checks skip a closed database or one with no open transaction.
                    if (writableDatabase != null && writableDatabase.isOpen()) {
                        try {
                            if (writableDatabase.inTransaction()) {
                                writableDatabase.endTransaction();
                            }
                        } catch (Exception e) {
                            com.facebook.ads.internal.w.h.a.b(d.this.e, StringDecoder.decryptString(""), com.facebook.ads.internal.w.h.b.w, e);
                        }
                    }
                    // The write lock is released only after the transaction has ended.
                    d_3.unlock();
                }
            }

            @Override
            public Object b() {
                return a();
            }
        }, callback);
    }

    /**
     * Order is h first, then c. e.onCreate creates the tables in this order and b() visits them in
     * it.
     */
    public g[] c() {
        return new g[]{this.f_3, this.g};
    }

    /**
     * Runs an update on c's last column for the row whose id column equals id. Only
     * SQLiteException yields false; other exceptions, such as the main-thread check, propagate
     * after the lock is released.
     */
    public boolean a(String id) {
        boolean successful = true;
        d_3.lock();
        try {
            a().execSQL(new StringBuilder().append(StringDecoder.decryptString("")).append(StringDecoder.decryptString("")).append(StringDecoder.decryptString("")).append(c.i.b).append(StringDecoder.decryptString("")).append(c.i.b).append(StringDecoder.decryptString("")).append(StringDecoder.decryptString("")).append(c.a.b).append(StringDecoder.decryptString("")).toString(), new String[]{id});
        } catch (SQLiteException e) {
            successful = false;
        } finally {
            d_3.unlock();
        }
        return successful;
    }

    /**
     * Uses the same monitor as j(), so closing cannot race with a lazy open.
     */
    public void b() {
        synchronized (this) {
            for (g table : c()) {
                table.e();
            }
            if (this.h_3 != null) {
                this.h_3.close();
                this.h_3 = null;
            }
        }
    }

    public boolean b(String id) {
        d_3.lock();
        try {
            return this.g.a(id);
        } finally {
            d_3.unlock();
        }
    }

    public Cursor d() {
        c_3.lock();
        try {
            return this.g.c();
        } finally {
            c_3.unlock();
        }
    }

    public Cursor e() {
        c_3.lock();
        try {
            return this.g.d();
        } finally {
            c_3.unlock();
        }
    }

    public Cursor f() {
        c_3.lock();
        try {
            return this.f_3.c();
        } finally {
            c_3.unlock();
        }
    }

    /**
     * Takes the write lock and delegates to h.d, which ignores SQL errors.
     */
    public void g() {
        d_3.lock();
        try {
            this.f_3.d();
        } finally {
            d_3.unlock();
        }
    }

    /**
     * Clears c before h, the table whose ids c rows refer to.
     */
    public void h() {
        d_3.lock();
        try {
            this.g.g();
            this.f_3.g();
        } finally {
            d_3.unlock();
        }
    }

    /**
     * Runs a loader in the background and remembers the loader's error, or f.a.a when the loader
     * throws.
     */
    static class a<T> extends AsyncTask<Void, Void, T> {
        private final Context c;
        private final f<T> a_3;
        private final com.facebook.ads.internal.j.a<T> b_3;
        private f.a d;

        a(Context context, f<T> task, com.facebook.ads.internal.j.a<T> callback) {
            this.a_3 = task;
            this.b_3 = callback;
            this.c = context;
        }

        protected T a(Void... args) {
            Object result = null;
            try {
                result = this.a_3.b();
                this.d = this.a_3.c();
            } catch (Exception e) {
                com.facebook.ads.internal.w.h.a.b(this.c, StringDecoder.decryptString(""), com.facebook.ads.internal.w.h.b.x, e);
                // Any exception becomes the generic error f.a.a, and the result stays null.
                this.d = f.a.a;
            }
            return (T) result;
        }

        @Override
        protected T doInBackground(Void... args) {
            return a(args);
        }

        @Override
        protected void onPostExecute(T result) {
            // A null error means success; in both cases the callback's a() runs last.
            if (this.d == null) {
                this.b_3.a(result);
            } else {
                this.b_3.a(this.d.a(), this.d.b());
            }
            this.b_3.a();
        }
    }
}
