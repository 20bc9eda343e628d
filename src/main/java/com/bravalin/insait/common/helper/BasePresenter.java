package com.bravalin.insait.common.helper;

/**
 * Base of the presenters that report the end of a request through a PresenterListener.
 */
public class BasePresenter {

    public interface PresenterListener {
        void completionBlock(boolean isOk);
    }
}
