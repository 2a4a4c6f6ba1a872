// Stand-in for the Facebook SDK's result callback: cancelled, error, success.
package com.facebook;

public interface i<T> {
    void a();

    void a(l error);

    void a(T result);
}
