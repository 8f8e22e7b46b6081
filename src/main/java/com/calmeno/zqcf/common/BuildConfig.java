package com.calmeno.zqcf.common;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.calmeno.zqcf.common";
  public static final String BUILD_TYPE = "release";
  public static final String AUTH_SECRET = "0RQ8+78rGPSMYGSiqwBjN00aM23w2Tg0Hqwd1DRAmo67DGRvHp6AxedI8dnKjhNvp05P1TnmpIPJhGmFBOAgG4gXU8BxEoYj0F0XkJh/kr2sRPaNfKVDfcxrHyfT1Np9fEJW2cxqAykQmon7TizpqDBXGR9qwpvDVutXK1itHYJ8a0QsPII/Gqh3J9GzqlsJWbVO3yetm3uxL4Pq/e2YV8JpTmC5f3H7NcsnDYLGgF3zObWdoWC88ryUSsnRpHusTqYnAkLs4818rzpPWXGB8Tz65F1e13j66oHwYKEGfR971xg9rwqnDk==";
}
