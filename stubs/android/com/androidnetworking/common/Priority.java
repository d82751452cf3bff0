// Stand-in for Fast Android Networking (com.androidnetworking, an AAR no registry serves): the
// request priority. Requests here all run on OkHttp's dispatcher, so it is only carried along.
package com.androidnetworking.common;

public enum Priority {
  LOW,
  MEDIUM,
  HIGH,
  IMMEDIATE
}
