// Stand-in for the rewarded video listener: loaded, int, reward, started, opened, closed, failed, completed.
package com.google.android.gms.analyis.utils;

public interface rs {
    void a();

    void a(int i);

    void a(rq reward);

    void b();

    void c();

    void d();

    void e();

    void f();
}
