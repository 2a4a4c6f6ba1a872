// Stand-in for the Facebook SDK's callback manager: holds nothing.
package com.facebook;

public interface f {
    class a {
        public static f a() {
            return new f() {
            };
        }
    }
}
