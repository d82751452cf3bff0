/*
 * Declares an empty final class with no members at all.
 */
package com.alibaba.fastjson.parser.deserializer;

public final class XLolo_2 {
}
