/*
 * Declares a single-method callback that receives each value of type T through onNext.
 */
package peltevio.xiaoshuo.http.httplibrary;

public interface OnSubscribeListener<T> {
    void onNext(T t);
}
