/*
 * Runtime-visible annotation that selects a cache implementation, defaulting to a hash map.
 */
package view.binding;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlinx.android.extensions.CacheImplementation;

@Retention(RetentionPolicy.RUNTIME)
public @interface CacheConfig {
    CacheImplementation cache() default CacheImplementation.HASH_MAP;
}
