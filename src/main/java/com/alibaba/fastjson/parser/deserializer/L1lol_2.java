/*
 * Declares an empty final class that holds no state or behavior.
 */
package com.alibaba.fastjson.parser.deserializer;

public final class L1lol_2 {
}
