/*
 * Dagger members injector that fills BaseFragment's package-private mAppClient from a
 * Provider<AppClient>. injectMembers rejects a null fragment with NullPointerException and
 * otherwise calls the provider on each injection, while the static injectMAppClient makes the same
 * assignment without the null check.
 */
package com.sylevo.block.main.fragment;

import com.sylevo.block.network.AppClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
    private final Provider<AppClient> mAppClientProvider;

    public BaseFragment_MembersInjector(Provider<AppClient> mAppClientProvider) {
        // This check runs only when the JVM has assertions enabled.
        assert mAppClientProvider != null;
        this.mAppClientProvider = mAppClientProvider;
    }

    public static MembersInjector<BaseFragment> create(Provider<AppClient> mAppClientProvider) {
        return new BaseFragment_MembersInjector(mAppClientProvider);
    }

    @Override
    public void injectMembers(BaseFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.mAppClient = this.mAppClientProvider.get();
        }
    }

    public static void injectMAppClient(BaseFragment instance, Provider<AppClient> mAppClientProvider) {
        instance.mAppClient = mAppClientProvider.get();
    }
}
