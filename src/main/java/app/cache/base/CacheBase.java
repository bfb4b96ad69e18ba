/*
 * Empty class with no fields, constructors or methods of its own.
 */
package app.cache.base;

public class CacheBase {
}
