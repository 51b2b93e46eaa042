package com.trello.rxlifecycle2.components.support;

import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Stand-in for RxLifecycle 2's support RxFragment (the served one is built on the old support
 * library): an androidx Fragment whose bindToLifecycle ends a stream when the fragment is
 * destroyed.
 */
public class RxFragment extends Fragment {
    private final BehaviorSubject<Boolean> destroyed = BehaviorSubject.create();

    public final <T> ObservableTransformer<T, T> bindToLifecycle() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.takeUntil(destroyed);
            }
        };
    }

    @Override
    public void onDestroy() {
        destroyed.onNext(true);
        super.onDestroy();
    }
}
