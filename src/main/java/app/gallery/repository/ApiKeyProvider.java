/*
 * Lazily produces the API key: when invoked, it reads an encrypted resource string through the
 * billing manager's application, appends a fixed suffix and decrypts the result with the manager's
 * AES helper.
 */
package app.gallery.repository;

import app.gallery.util.AesHelper;

import com.gallenor.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ApiKeyProvider extends Lambda<String> implements Function0<String> {
    public final BillingManager viewModel;

    public ApiKeyProvider(BillingManager viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public String invoke() {
        AesHelper aesHelper = this.viewModel.globalCrypt;
        // globalCrypt must be set before the first invoke; otherwise Kotlin's
        // uninitialized-property exception is thrown, and the trailing throw null is never
        // reached.
        if (aesHelper != null) {
            String string = this.viewModel.application.getString(R.string.app_api_key);
            return aesHelper.decrypt(string + "jMiPkkXAydA7GpZHi1");
        }
        Intrinsics.throwUninitializedPropertyAccessException("globalCrypt");
        throw null;
    }
}
