/*
 * Coordinates a primary load request with a thumbnail request under one shared lock and can report
 * to a parent coordinator. Each child's progress is an int state: 1 running, 2 paused, 3 cleared,
 * 4 succeeded and 5 failed. These states are written by begin, pause, clear and the result
 * callbacks, and read by isRunning, isCleared and isComplete. The thumbnail starts with the
 * primary, may show its image only until the primary succeeds, and is cleared when the primary
 * succeeds unless already complete. Both child requests must be assigned before begin, pause,
 * clear or isAnyResourceSet run.
 */
package unnamed;

public final class PairRequestCoordinator implements LoadRequestCoordinator, LoadRequest {
    /**
     * True only for the span of begin, reset in its finally block; clear also resets it.
     */
    public boolean isRestartPending;

    public int primaryState;

    public int thumbState;
    public final Object lock;
    public final LoadRequestCoordinator parent;
    public volatile LoadRequest primaryRequest;
    public volatile LoadRequest thumbRequest;

    public PairRequestCoordinator(Object lock, LoadRequestCoordinator parent) {
        // Both children start in state 3, so isCleared is true until begin runs.
        this.primaryState = 3;
        this.thumbState = 3;
        this.lock = lock;
        this.parent = parent;
    }


    @Override // LoadRequest
    public final boolean isAnyResourceSet() {
        boolean result;
        synchronized (this.lock) {
            result = this.thumbRequest.isAnyResourceSet() || this.primaryRequest.isAnyResourceSet();
        }
        return result;
    }

    @Override // LoadRequest
    public final boolean isEquivalentTo(LoadRequest request) {
        if (!(request instanceof PairRequestCoordinator)) {
            return false;
        }
        PairRequestCoordinator other = (PairRequestCoordinator) request;
        LoadRequest primary = this.primaryRequest;
        // Two pairs match only when both slots match pairwise, with null matching only null; the
        // shared lock is not taken here.
        if (primary == null ? other.primaryRequest == null : primary.isEquivalentTo(other.primaryRequest)) {
            LoadRequest thumb = this.thumbRequest;
            LoadRequest otherThumb = other.thumbRequest;
            if (thumb == null ? otherThumb == null : thumb.isEquivalentTo(otherThumb)) {
                return true;
            }
        }
        return false;
    }

    @Override // LoadRequestCoordinator
    public final boolean canNotifyCleared(LoadRequest request) {
        boolean result;
        synchronized (this.lock) {
            LoadRequestCoordinator parent = this.parent;
            // Only the primary may report being cleared, and not while it is paused in state 2.
            // The parent is asked first, with this pair as the request.
            result = (parent == null || parent.canNotifyCleared(this)) && request.equals(this.primaryRequest) && this.primaryState != 2;
        }
        return result;
    }

    @Override // LoadRequest
    public final void clear() {
        synchronized (this.lock) {
            this.isRestartPending = false;
            this.primaryState = 3;
            this.thumbState = 3;
            this.thumbRequest.clear();
            this.primaryRequest.clear();
        }
    }

    @Override // LoadRequestCoordinator
    public final boolean canNotifyStatusChanged(LoadRequest request) {
        boolean result;
        synchronized (this.lock) {
            LoadRequestCoordinator parent = this.parent;
            // Only the primary may report status, and only while neither child has set a resource.
            // isAnyResourceSet re-enters the same lock, which Java's reentrant monitors allow.
            result = (parent == null || parent.canNotifyStatusChanged(this)) && request.equals(this.primaryRequest) && !isAnyResourceSet();
        }
        return result;
    }

    @Override // LoadRequestCoordinator
    public final void onRequestFailed(LoadRequest request) {
        synchronized (this.lock) {
            // A primary failure is recorded and forwarded to the parent; a thumbnail failure is
            // only recorded and never reaches the parent.
            if (request.equals(this.primaryRequest)) {
                this.primaryState = 5;
                LoadRequestCoordinator parent = this.parent;
                if (parent != null) {
                    parent.onRequestFailed(this);
                }
                return;
            }
            this.thumbState = 5;
        }
    }

    @Override // LoadRequestCoordinator
    public final boolean canSetImage(LoadRequest request) {
        boolean result;
        synchronized (this.lock) {
            LoadRequestCoordinator parent = this.parent;
            // The primary may always set its image. The thumbnail may do so only until the primary
            // reaches state 4, so a late thumbnail cannot cover the full image.
            result = (parent == null || parent.canSetImage(this)) && (request.equals(this.primaryRequest) || this.primaryState != 4);
        }
        return result;
    }

    @Override // LoadRequestCoordinator
    public final void onRequestSuccess(LoadRequest request) {
        synchronized (this.lock) {
            // Any request other than the thumbnail is treated as the primary here.
            if (request.equals(this.thumbRequest)) {
                this.thumbState = 4;
                return;
            }
            this.primaryState = 4;
            LoadRequestCoordinator parent = this.parent;
            if (parent != null) {
                parent.onRequestSuccess(this);
            }
            // Once the primary succeeds, a thumbnail that SpannableUtils.isStateComplete does
            // not report as complete is cleared.
            if (!SpannableUtils.isStateComplete(this.thumbState)) {
                this.thumbRequest.clear();
            }
        }
    }

    @Override // LoadRequest
    public final boolean isCleared() {
        boolean result;
        synchronized (this.lock) {
            result = this.primaryState == 3;
        }
        return result;
    }

    @Override // LoadRequestCoordinator
    public final LoadRequestCoordinator getRoot() {
        LoadRequestCoordinator root;
        synchronized (this.lock) {
            LoadRequestCoordinator parent = this.parent;
            root = parent != null ? parent.getRoot() : this;
        }
        return root;
    }

    @Override // LoadRequest
    public final boolean isRunning() {
        boolean result;
        synchronized (this.lock) {
            result = this.primaryState == 1;
        }
        return result;
    }

    @Override // LoadRequest
    public final void pause() {
        synchronized (this.lock) {
            if (!SpannableUtils.isStateComplete(this.thumbState)) {
                this.thumbState = 2;
                this.thumbRequest.pause();
            }
            if (!SpannableUtils.isStateComplete(this.primaryState)) {
                this.primaryState = 2;
                this.primaryRequest.pause();
            }
        }
    }

    @Override // LoadRequest
    public final void begin() {
        synchronized (this.lock) {
            // Held true across both starts. If a re-entrant clear on this thread during
            // thumbRequest.begin resets it to false, the primary is not started.
            this.isRestartPending = true;
            try {
                // Example: with the primary in state 4, the thumbnail is skipped, but the primary
                // is set to 1 and begun again. With the primary already in state 1, only a
                // thumbnail not in state 1 is begun.
                if (this.primaryState != 4 && this.thumbState != 1) {
                    this.thumbState = 1;
                    this.thumbRequest.begin();
                }
                if (this.isRestartPending && this.primaryState != 1) {
                    this.primaryState = 1;
                    this.primaryRequest.begin();
                }
            } finally {
                this.isRestartPending = false;
            }
        }
    }

    @Override // LoadRequest
    public final boolean isComplete() {
        boolean result;
        synchronized (this.lock) {
            result = this.primaryState == 4;
        }
        return result;
    }
}
