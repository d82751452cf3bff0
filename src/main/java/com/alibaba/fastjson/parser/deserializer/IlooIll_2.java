/*
 * Declares an empty final class with no fields or methods.
 */
package com.alibaba.fastjson.parser.deserializer;

public final class IlooIll_2 {
}
