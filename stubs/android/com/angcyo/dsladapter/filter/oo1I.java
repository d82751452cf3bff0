// Stand-in for com.angcyo.dsladapter.filter.oo1I (DslAdapter core): the parameter type of the tree's Xl filter
// interface; nothing reads a member of it.
package com.angcyo.dsladapter.filter;

public class oo1I {
}
