// Part of the Google Cast SDK stand-in (not served): a pending result that is already complete and hands its result to a callback at once.
package com.google.android.gms.cast;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

import java.util.concurrent.TimeUnit;

final class ImmediatePendingResult<R extends Result> extends PendingResult<R> {
	private final R mResult;

	ImmediatePendingResult(R result) {
		mResult = result;
	}

	@Override
	public R await() {
		return mResult;
	}

	@Override
	public R await(long time, TimeUnit unit) {
		return mResult;
	}

	@Override
	public void cancel() {
	}

	@Override
	public boolean isCanceled() {
		return false;
	}

	@Override
	public void setResultCallback(ResultCallback<? super R> callback) {
		callback.onResult(mResult);
	}

	@Override
	public void setResultCallback(ResultCallback<? super R> callback, long time, TimeUnit unit) {
		callback.onResult(mResult);
	}
}
