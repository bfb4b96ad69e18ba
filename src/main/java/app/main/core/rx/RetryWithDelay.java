package app.main.core.rx;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * For retryWhen: resubscribes after each error, delaySeconds apart, up to maxRetries times, then
 * passes the error on.
 */
public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {
    private final long delaySeconds;
    private final int maxRetries;
    private int retries;

    public RetryWithDelay(long delaySeconds, int maxRetries) {
        this.delaySeconds = delaySeconds;
        this.maxRetries = maxRetries;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        // With delay 2 and maxRetries 3, errors one to three each wait 2 s and resubscribe, and
        // the fourth goes through; maxRetries 0 passes the first error straight on.
        return errors.flatMap(e -> ++retries <= maxRetries
                ? Observable.timer(delaySeconds, TimeUnit.SECONDS)
                : Observable.error(e));
    }
}
