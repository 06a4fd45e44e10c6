package com.brivirix.sdk_libs;

public final class R {
}
