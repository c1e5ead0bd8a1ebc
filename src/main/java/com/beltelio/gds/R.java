package com.beltelio.gds;

public final class R {
  private R(){

  }
}
