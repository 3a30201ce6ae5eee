package com.galtetor.core.io;

import com.galtetor.app.App;

import unnamed.NativeLibrary;
import unnamed.NativeLibs;

public class Crypto {
  public static native void getKey(byte[] key);

  public static native void getBadKey(byte[] badKey);

  public static native void processBlock(byte[] key, int offset, byte[] iv, byte[] in, int position);

  public static native void incrementCounter(byte[] iv, int i);

  static {
    // Runs once when the class initializes, before any native method can be called; the shared
    // runtime is loaded first.
    NativeLibrary libs = NativeLibs.get();
    libs.load(App.getInstance(), "stlport_shared");
    libs.load(App.getInstance(), "cryptopp");
    libs.load(App.getInstance(), "crypt_user");
  }
}
