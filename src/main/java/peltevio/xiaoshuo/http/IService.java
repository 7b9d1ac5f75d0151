/*
 * Declares IService, an http class with no fields or methods.
 */
package peltevio.xiaoshuo.http;

public class IService {
}
