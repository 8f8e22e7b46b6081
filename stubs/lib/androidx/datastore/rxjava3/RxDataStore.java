// Stand-in for datastore-rxjava3 (androidx.datastore.rxjava3.RxDataStore): a store of one value of
// type T, read as a Flowable that gives the current value and then each new one, and changed with
// updateDataAsync, which applies a transform to the current value and stores the result.
package androidx.datastore.rxjava3;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

public abstract class RxDataStore<T> {

    public abstract Flowable<T> data();

    public abstract Single<T> updateDataAsync(Function<T, Single<T>> transform);
}
