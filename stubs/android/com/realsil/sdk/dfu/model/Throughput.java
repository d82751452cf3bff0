// Stand-in for Realsil's Throughput (transfer speed figures); this stand-in reports none (null).
package com.realsil.sdk.dfu.model;

public class Throughput {
}
