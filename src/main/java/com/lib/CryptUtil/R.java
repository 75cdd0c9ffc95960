package com.lib.CryptUtil;

public final class R {
	private R() {

	}
}
