package com.solmetro;

public final class R {
}
