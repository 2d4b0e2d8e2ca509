/*
 * Wraps two WebViewClient instances so one WebView reports its navigation, loading, error and
 * input callbacks to both. In each callback the second client runs first, inside a try block that
 * logs any failure through ErrorLogger.logError instead of rethrowing it. The first client then
 * runs, or the WebViewClient base implementation runs when the first client is null. The
 * URL-override checks differ: they return true once the second client asks to override, and they
 * push that decision down when the first client is itself a ChainedWebViewClient. Two static
 * counters shared by every instance are advanced on most calls, and invoke lets a bridge caller
 * fetch either wrapped client by name.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;

import java.util.List;

/**
 * WebViewClient that hands every callback to the second client first and then
 * to the first client, or to the default behaviour when there is none.
 */
public class ChainedWebViewClient extends WebViewClient implements JsBridge, JsMethodHandler {
    /**
     * Receives each callback after the second client. It may be null, so every use checks it
     * first, and it may itself be a ChainedWebViewClient, which forms a chain of wrappers.
     */
    private WebViewClient firstClient;
    /**
     * Called first in every callback and never null-checked. A null here makes each call throw
     * NullPointerException inside the try blocks, where it is logged, and the first client or base
     * implementation still runs.
     */
    private WebViewClient secondClient;
    /**
     * Static, so it is shared by all instances and all threads. Each update stores a sum modulo
     * 128, so with starting values 1 and 0 both counters stay in 0..127, and their parity picks
     * between branches.
     */
    private static int callIndex = 1;
    private static int recursionCounter = 0;

    /**
     * Stores both references exactly as passed, with no null checks. The class never reassigns
     * them afterwards.
     */
    public ChainedWebViewClient(WebViewClient firstClient,
                                WebViewClient secondClient) {
        this.firstClient = firstClient;
        this.secondClient = secondClient;
    }

    // True when the first client is a subclass rather than a plain WebViewClient
    private boolean hasOverriddenClient() {
        WebViewClient client = this.firstClient;
        if (client != null) {
            int step = recursionCounter + 81;
            callIndex = step % 128;
            int branch = step % 2 == 0 ? 51 : 13;
            // Compares the exact runtime class, so any subclass counts as overridden, including a
            // nested ChainedWebViewClient. A null first client skips this block and yields false
            // at the final return.
            Class<?> clientClass = client.getClass();
            if (branch == 51) {
                clientClass.equals(WebViewClient.class);
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // The ternary resolves to 14 only when the runtime class differs from WebViewClient.
            // That case returns true, and a plain WebViewClient falls through to false.
            if ((!clientClass.equals(WebViewClient.class) ? 14 : 5) == 14) {
                int step2 = recursionCounter + 85;
                callIndex = step2 % 128;
                int parity = step2 % 2;
                return true;
            }
        }
        return false;
    }

    /**
     * alreadyOverridden forces the override outcome: when it is true the method returns true
     * whatever the second client answers. Example: A wraps first B and second S1, and B wraps
     * first plain C and second S2. If S1 returns true, A calls B with true, B still asks S2 but
     * ignores its answer, skips C because C is not chained, and A returns true.
     */
    private boolean shouldOverrideUrlChecked(WebView view, String url, boolean alreadyOverridden) {
        try {
            // The second client is asked before alreadyOverridden is tested, so it is consulted
            // even on the forced path. Its result alone can trigger the override.
            if (secondClient.shouldOverrideUrlLoading(view, url) || alreadyOverridden) {
                WebViewClient client = this.firstClient;
                // Only a chained first client is told about the override, and its own return value
                // is dropped. A non-chained first client is never asked once the override is
                // decided.
                if ((client instanceof ChainedWebViewClient ? 28 : 87) != 87) {
                    int step = recursionCounter + 83;
                    callIndex = step % 128;
                    int parity = step % 2;
                    ((ChainedWebViewClient) client).shouldOverrideUrlChecked(view, url, true);
                }
                return true;
            }
        } catch (Throwable e) {
            // A failing second client is logged and treated as not overriding, so control
            // continues to the first-client fallback below.
            ErrorLogger.logError(decodeString("", true, new int[]{}).intern(), decodeChars("", 11969 - (ViewConfiguration.getTapTimeout() >> 16)).intern(), e, false);
        }
        // In the fallback only a subclassed first client is asked. A plain WebViewClient or a null
        // first client goes straight to the base implementation, which returns false by default.
        if ((hasOverriddenClient() ? 66 : 12) != 12) {
            int step = callIndex + 39;
            recursionCounter = step % 128;
            int parity = step % 2;
            try {
                // Unlike most callbacks here, the first client's call is also guarded. If it
                // throws, the failure is logged and the base result is returned.
                return firstClient.shouldOverrideUrlLoading(view, url);
            } catch (Throwable e) {
                ErrorLogger.logError(decodeString("", true, new int[]{}).intern(), decodeChars("", View.resolveSize(0, 0) + 2003).intern(), e, false);
            }
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * Request-based twin of shouldOverrideUrlChecked with the same forced-override propagation.
     * Its fallback differs: it asks the first client whenever that client is non-null, not only
     * when it is a subclass.
     */
    private boolean shouldOverrideRequestChecked(WebView view, WebResourceRequest request, boolean alreadyOverridden) {
        try {
            if (secondClient.shouldOverrideUrlLoading(view, request) || alreadyOverridden) {
                WebViewClient client = this.firstClient;
                // Once the override is decided, a plain first client returns true without being
                // consulted. A chained one receives the request with alreadyOverridden set to true
                // before true is returned.
                if (!(client instanceof ChainedWebViewClient)) {
                    return true;
                }
                ((ChainedWebViewClient) client).shouldOverrideRequestChecked(view, request, true);
                int step = recursionCounter + 55;
                callIndex = step % 128;
                int parity = step % 2;
                return true;
            }
            int step = callIndex + 85;
            recursionCounter = step % 128;
            int parity = step % 2;
        } catch (Throwable e) {
            // A failure of the second client is logged and then handled like a false answer.
            ErrorLogger.logError(decodeString("", true, new int[]{}).intern(), decodeString("", false, new int[]{}).intern(), e, false);
        }
        // The fallback is reached when the second client declined or threw and no override was
        // forced.
        WebViewClient client = this.firstClient;
        if ((client != null ? 80 : 12) != 12) {
            int step = recursionCounter + 37;
            callIndex = step % 128;
            int branch = step % 2 == 0 ? 1 : 0;
            try {
                if (branch == 1) {
                    client.shouldOverrideUrlLoading(view, request);
                    throw null;
                }
                return client.shouldOverrideUrlLoading(view, request);
            } catch (Throwable e) {
                ErrorLogger.logError(decodeString("", true, new int[]{}).intern(), decodeChars("", View.MeasureSpec.getSize(0) + 2699).intern(), e, false);
            }
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        int step = recursionCounter + 67;
        callIndex = step % 128;
        boolean shouldOverrideRequestChecked = shouldOverrideRequestChecked(view, request, false);
        int step2 = recursionCounter + 81;
        callIndex = step2 % 128;
        int parity = step2 % 2;
        return shouldOverrideRequestChecked;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        int step = callIndex + 27;
        recursionCounter = step % 128;
        return (step % 2 != 0 ? 1 : 0) != 1 ? shouldOverrideUrlChecked(view, url, false) : shouldOverrideUrlChecked(view, url, true);
    }

    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        int step = recursionCounter + 71;
        callIndex = step % 128;
        int parity = step % 2;
        int branch = parity == 0 ? 1 : 0;
        try {
            if (branch != 0) {
                secondClient.onTooManyRedirects(view, cancelMsg, continueMsg);
                throw null;
            }
            secondClient.onTooManyRedirects(view, cancelMsg, continueMsg);
        } catch (Throwable e) {
            String tag = decodeString("", true, new int[]{}).intern();
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            ErrorLogger.logError(tag, decodeChars("", 63196 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)).intern(), e, false);
        }
        // firstClient is read into a local once, so the null test and the call below use the same
        // reference.
        WebViewClient client = this.firstClient;
        if ((client == null ? 0 : 1) != 0) {
            int step2 = callIndex + 101;
            recursionCounter = step2 % 128;
            int parity2 = step2 % 2;
            client.onTooManyRedirects(view, cancelMsg, continueMsg);
            return;
        }
        super.onTooManyRedirects(view, cancelMsg, continueMsg);
        int step2 = recursionCounter + 45;
        callIndex = step2 % 128;
        int parity2 = step2 % 2;
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        try {
            secondClient.onUnhandledKeyEvent(view, event);
        } catch (Throwable e) {
            ErrorLogger.logError(decodeString("", true, new int[]{}).intern(), decodeChars("", 50261 - KeyEvent.keyCodeFromString("")).intern(), e, false);
        }
        WebViewClient client = this.firstClient;
        if ((client != null ? 25 : 89) != 89) {
            int step = recursionCounter + 73;
            callIndex = step % 128;
            int parity = step % 2;
            client.onUnhandledKeyEvent(view, event);
            int step2 = callIndex + 17;
            recursionCounter = step2 % 128;
            if ((step2 % 2 != 0 ? 50 : 55) != 55) {
                try {
                    int fault = 51 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return;
        }
        super.onUnhandledKeyEvent(view, event);
        int step = recursionCounter + 111;
        callIndex = step % 128;
        if ((step % 2 == 0 ? 19 : 84) != 19) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        int step = recursionCounter + 71;
        callIndex = step % 128;
        int parity = step % 2;
        try {
            // The guard covers only the second client. An exception from the first client's call
            // further down propagates to WebView.
            secondClient.onFormResubmission(view, dontResend, resend);
        } catch (Throwable e) {
            ErrorLogger.logError(decodeString("", true, new int[]{}).intern(), decodeChars("", 39847 - (ViewConfiguration.getEdgeSlop() >> 16)).intern(), e, false);
        }
        WebViewClient client = this.firstClient;
        // This test is true when firstClient is null, so this branch runs the base implementation.
        // A non-null client continues at the call after the block.
        if ((client != null ? 57 : 24) != 57) {
            super.onFormResubmission(view, dontResend, resend);
            int step2 = recursionCounter + 43;
            callIndex = step2 % 128;
            if ((step2 % 2 == 0 ? 1 : 0) == 0) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        client.onFormResubmission(view, dontResend, resend);
        int step2 = callIndex + 13;
        recursionCounter = step2 % 128;
        if ((step2 % 2 != 0 ? 1 : 0) == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        int step = callIndex + 101;
        recursionCounter = step % 128;
        int parity = step % 2;
        int branch = parity != 0 ? 1 : 0;
        try {
            if (branch == 1) {
                secondClient.doUpdateVisitedHistory(view, url, isReload);
                throw null;
            }
            secondClient.doUpdateVisitedHistory(view, url, isReload);
        } catch (Throwable e) {
            ErrorLogger.logError(decodeString("", true, new int[]{}).intern(), decodeString("", false, new int[]{}).intern(), e, false);
        }
        WebViewClient client = this.firstClient;
        if ((client == null ? 0 : 1) != 0) {
            client.doUpdateVisitedHistory(view, url, isReload);
            int step2 = recursionCounter + 77;
            callIndex = step2 % 128;
            int parity2 = step2 % 2;
            return;
        }
        super.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        int step = recursionCounter + 23;
        callIndex = step % 128;
        int parity = step % 2;
        try {
            secondClient.onPageStarted(view, url, favicon);
        } catch (Throwable e) {
            ErrorLogger.logError(decodeString("", true, new int[]{}).intern(), decodeString(null, true, new int[]{}).intern(), e, false);
        }
        WebViewClient client = this.firstClient;
        // The inverted test selects the base implementation when no first client is set.
        if ((client == null ? 1 : 0) != 0) {
            super.onPageStarted(view, url, favicon);
            int step2 = callIndex + 63;
            recursionCounter = step2 % 128;
            int parity2 = step2 % 2;
            return;
        }
        int step2 = callIndex + 5;
        recursionCounter = step2 % 128;
        int branch = step2 % 2 != 0 ? 9 : 93;
        client.onPageStarted(view, url, favicon);
        if (branch != 9) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        int step = callIndex + 101;
        recursionCounter = step % 128;
        int parity = step % 2;
        int branch = parity != 0 ? 0 : 1;
        try {
            if (branch != 1) {
                secondClient.onPageFinished(view, url);
                throw null;
            }
            secondClient.onPageFinished(view, url);
        } catch (Throwable e) {
            ErrorLogger.logError(decodeString("", true, new int[]{}).intern(), decodeChars("", 35327 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern(), e, false);
        }
        WebViewClient client = this.firstClient;
        // Evaluates true when firstClient is null. In that case the base implementation receives
        // the event, and otherwise the first client does at the end of the method.
        if ((client != null ? 1 : 0) != 1) {
            super.onPageFinished(view, url);
            int step2 = callIndex + 81;
            recursionCounter = step2 % 128;
            if ((step2 % 2 != 0 ? 1 : 0) != 1) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        client.onPageFinished(view, url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        int step = recursionCounter + 35;
        callIndex = step % 128;
        int parity = step % 2;
        int branch = parity == 0 ? 0 : 1;
        try {
            if (branch == 0) {
                secondClient.onLoadResource(view, url);
                throw null;
            }
            secondClient.onLoadResource(view, url);
        } catch (Throwable e) {
            ErrorLogger.logError(decodeString("", true, new int[]{}).intern(), decodeString(null, true, new int[]{}).intern(), e, false);
        }
        WebViewClient client = this.firstClient;
        // With no first client the base implementation handles the resource and the method returns
        // at once.
        if ((client != null ? 1 : 0) != 1) {
            super.onLoadResource(view, url);
            return;
        }
        int step2 = callIndex + 5;
        recursionCounter = step2 % 128;
        int parity2 = step2 % 2;
        client.onLoadResource(view, url);
        if (parity2 == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        int step = recursionCounter + 49;
        callIndex = step % 128;
        int parity = step % 2;
        try {
            secondClient.onPageCommitVisible(view, url);
            int step2 = callIndex + 17;
            recursionCounter = step2 % 128;
            int parity2 = step2 % 2;
        } catch (Throwable e) {
            ErrorLogger.logError(decodeString("", true, new int[]{}).intern(), decodeString(null, true, new int[]{}).intern(), e, false);
        }
        WebViewClient client = this.firstClient;
        // 71 versus 90 is only a two-way choice: the first client runs when it is non-null, and
        // the base implementation runs otherwise.
        if ((client != null ? 71 : 90) != 90) {
            client.onPageCommitVisible(view, url);
            return;
        }
        super.onPageCommitVisible(view, url);
        int step3 = callIndex + 33;
        recursionCounter = step3 % 128;
        int parity3 = step3 % 2;
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        int step = callIndex + 27;
        recursionCounter = step % 128;
        int branch = step % 2 != 0 ? 39 : 72;
        try {
            if (branch != 72) {
                secondClient.onReceivedHttpAuthRequest(view, handler, host, realm);
                int fault = 65 / 0;
            } else {
                secondClient.onReceivedHttpAuthRequest(view, handler, host, realm);
            }
            int step2 = callIndex + 73;
            recursionCounter = step2 % 128;
            int parity2 = step2 % 2;
        } catch (Throwable e) {
            ErrorLogger.logError(decodeString("", true, new int[]{}).intern(), decodeChars("", 18517 - KeyEvent.getDeadChar(0, 0)).intern(), e, false);
        }
        WebViewClient client = this.firstClient;
        // A plain null check: a non-null first client receives the request, and the base
        // implementation is used otherwise.
        if (client != null) {
            int step3 = recursionCounter + 85;
            callIndex = step3 % 128;
            int branch2 = step3 % 2 == 0 ? 40 : 36;
            client.onReceivedHttpAuthRequest(view, handler, host, realm);
            if (branch2 == 36) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        try {
            secondClient.onReceivedError(view, errorCode, description, failingUrl);
        } catch (Throwable e) {
            ErrorLogger.logError(decodeString("", true, new int[]{}).intern(), decodeChars("", 42667 - View.combineMeasuredStates(0, 0)).intern(), e, false);
        }
        WebViewClient client = this.firstClient;
        if ((client != null ? 23 : 55) != 55) {
            int step = callIndex + 85;
            recursionCounter = step % 128;
            int branch = step % 2 != 0 ? 56 : 62;
            client.onReceivedError(view, errorCode, description, failingUrl);
            if (branch == 62) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
        int step = recursionCounter + 111;
        callIndex = step % 128;
        if (step % 2 != 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        int step = callIndex + 39;
        recursionCounter = step % 128;
        int parity = step % 2;
        int branch = parity != 0 ? 0 : 1;
        try {
            if (branch == 0) {
                secondClient.onReceivedError(view, request, error);
                throw null;
            }
            secondClient.onReceivedError(view, request, error);
        } catch (Throwable e) {
            String tag = decodeString("", true, new int[]{}).intern();
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            ErrorLogger.logError(tag, decodeChars("", 42668 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)).intern(), e, false);
        }
        WebViewClient client = this.firstClient;
        if ((client != null ? 1 : 0) != 0) {
            int step2 = recursionCounter + 117;
            callIndex = step2 % 128;
            int parity2 = step2 % 2;
            client.onReceivedError(view, request, error);
            return;
        }
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        int step = recursionCounter + 115;
        callIndex = step % 128;
        int branch = step % 2 == 0 ? 48 : 89;
        try {
            if (branch != 89) {
                secondClient.onReceivedHttpError(view, request, errorResponse);
                throw null;
            }
            secondClient.onReceivedHttpError(view, request, errorResponse);
        } catch (Throwable e) {
            ErrorLogger.logError(decodeString("", true, new int[]{}).intern(), decodeChars("", (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 57923).intern(), e, false);
        }
        WebViewClient client = this.firstClient;
        if ((client != null ? 97 : 54) != 54) {
            int step2 = recursionCounter + 121;
            callIndex = step2 % 128;
            int parity2 = step2 % 2;
            client.onReceivedHttpError(view, request, errorResponse);
            return;
        }
        super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        try {
            secondClient.onReceivedSslError(view, handler, error);
        } catch (Throwable e) {
            ErrorLogger.logError(decodeString("", true, new int[]{}).intern(), decodeString("", true, new int[]{}).intern(), e, false);
        }
        WebViewClient client = this.firstClient;
        if ((client != null ? 54 : 2) != 2) {
            int step = recursionCounter + 87;
            callIndex = step % 128;
            int parity = step % 2;
            client.onReceivedSslError(view, handler, error);
            int step2 = recursionCounter + 17;
            callIndex = step2 % 128;
            if ((step2 % 2 == 0 ? 10 : 47) != 10) {
                return;
            }
            try {
                int fault = 96 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        int step = callIndex + 103;
        recursionCounter = step % 128;
        int parity = step % 2;
        try {
            secondClient.onReceivedClientCertRequest(view, request);
        } catch (Throwable e) {
            ErrorLogger.logError(decodeString("", true, new int[]{}).intern(), decodeString("", true, new int[]{}).intern(), e, false);
        }
        WebViewClient client = this.firstClient;
        if ((client != null ? 1 : 0) != 0) {
            client.onReceivedClientCertRequest(view, request);
            int step2 = recursionCounter + 19;
            callIndex = step2 % 128;
            int parity2 = step2 % 2;
            return;
        }
        super.onReceivedClientCertRequest(view, request);
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        try {
            secondClient.onScaleChanged(view, oldScale, newScale);
            int step = callIndex + 23;
            recursionCounter = step % 128;
            int parity = step % 2;
        } catch (Throwable e) {
            ErrorLogger.logError(decodeString("", true, new int[]{}).intern(), decodeChars("", 44650 - MotionEvent.axisFromString("")).intern(), e, false);
        }
        WebViewClient client = this.firstClient;
        if ((client != null ? 0 : 1) != 1) {
            int step2 = recursionCounter + 89;
            callIndex = step2 % 128;
            int branch = step2 % 2 == 0 ? 97 : 4;
            client.onScaleChanged(view, oldScale, newScale);
            if (branch != 97) {
                return;
            }
            try {
                int fault = 72 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
        super.onScaleChanged(view, oldScale, newScale);
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        int step = callIndex + 29;
        recursionCounter = step % 128;
        int parity = step % 2;
        try {
            secondClient.onReceivedLoginRequest(view, realm, account, args);
            int step2 = callIndex + 123;
            recursionCounter = step2 % 128;
            int parity2 = step2 % 2;
        } catch (Throwable e) {
            ErrorLogger.logError(decodeString("", true, new int[]{}).intern(), decodeChars("", View.MeasureSpec.getMode(0) + 28909).intern(), e, false);
        }
        WebViewClient client = this.firstClient;
        if (client != null) {
            int step3 = recursionCounter + 119;
            callIndex = step3 % 128;
            int branch = step3 % 2 == 0 ? 66 : 76;
            client.onReceivedLoginRequest(view, realm, account, args);
            if (branch != 66) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        super.onReceivedLoginRequest(view, realm, account, args);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        int step = recursionCounter + 77;
        callIndex = step % 128;
        int parity = step % 2;
        try {
            // Called only for its side effects, because the returned WebResourceResponse is
            // ignored.
            secondClient.shouldInterceptRequest(view, request);
            int step2 = callIndex + 65;
            recursionCounter = step2 % 128;
            int parity2 = step2 % 2;
        } catch (Throwable e) {
            ErrorLogger.logError(decodeString("", true, new int[]{}).intern(), decodeString("", true, new int[]{}).intern(), e, false);
        }
        WebViewClient client = this.firstClient;
        if ((client != null ? 0 : 1) != 0) {
            return super.shouldInterceptRequest(view, request);
        }
        int step3 = recursionCounter + 37;
        callIndex = step3 % 128;
        if ((step3 % 2 != 0 ? 1 : 0) == 1) {
            return client.shouldInterceptRequest(view, request);
        }
        client.shouldInterceptRequest(view, request);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        int step = callIndex + 109;
        recursionCounter = step % 128;
        int branch = step % 2 != 0 ? 2 : 46;
        try {
            if (branch != 46) {
                secondClient.shouldInterceptRequest(view, url);
                throw null;
            }
            secondClient.shouldInterceptRequest(view, url);
        } catch (Throwable e) {
            ErrorLogger.logError(decodeString("", true, new int[]{}).intern(), decodeString("", true, new int[]{}).intern(), e, false);
        }
        WebViewClient client = this.firstClient;
        if ((client == null ? 1 : 0) != 1) {
            return client.shouldInterceptRequest(view, url);
        }
        WebResourceResponse shouldInterceptRequest = super.shouldInterceptRequest(view, url);
        int step2 = recursionCounter + 59;
        callIndex = step2 % 128;
        int parity = step2 % 2;
        return shouldInterceptRequest;
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        int step = callIndex + 97;
        recursionCounter = step % 128;
        int parity = step % 2;
        int branch = parity != 0 ? 0 : 1;
        try {
            if (branch == 0) {
                secondClient.shouldOverrideKeyEvent(view, event);
                throw null;
            }
            secondClient.shouldOverrideKeyEvent(view, event);
        } catch (Throwable e) {
            ErrorLogger.logError(decodeString("", true, new int[]{}).intern(), decodeChars("", 3433 - Color.alpha(0)).intern(), e, false);
        }
        WebViewClient client = this.firstClient;
        if (client != null) {
            int step2 = callIndex + 113;
            recursionCounter = step2 % 128;
            if ((step2 % 2 == 0 ? 1 : 0) == 1) {
                return client.shouldOverrideKeyEvent(view, event);
            }
            client.shouldOverrideKeyEvent(view, event);
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        return super.shouldOverrideKeyEvent(view, event);
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        int step = callIndex + 107;
        recursionCounter = step % 128;
        int parity = step % 2;
        try {
            secondClient.onRenderProcessGone(view, detail);
            int step2 = callIndex + 17;
            recursionCounter = step2 % 128;
            int parity2 = step2 % 2;
        } catch (Throwable e) {
            ErrorLogger.logError(decodeString("", true, new int[]{}).intern(), decodeChars("", (android.os.Process.myPid() >> 22) + 34313).intern(), e, false);
        }
        WebViewClient client = this.firstClient;
        if ((client != null ? 65 : 97) != 97) {
            int step3 = callIndex + 23;
            recursionCounter = step3 % 128;
            if ((step3 % 2 != 0 ? 28 : 31) != 28) {
                return client.onRenderProcessGone(view, detail);
            }
            boolean onRenderProcessGone = client.onRenderProcessGone(view, detail);
            try {
                int fault = 11 / 0;
                return onRenderProcessGone;
            } catch (Throwable e) {
                throw e;
            }
        }
        return true;
    }

    @Override
    public final WebViewClient getFirstClient() {
        int step = callIndex + 47;
        int counter = step % 128;
        recursionCounter = counter;
        if ((step % 2 != 0 ? 93 : 29) == 29) {
            WebViewClient client = this.firstClient;
            counter += 119;
            callIndex = counter % 128;
            if ((counter % 2 == 0 ? 24 : 64) != 24) {
                return client;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns secondClient typed as Object, which is the form invoke hands back to bridge callers.
     */
    private Object getSecondClient() {
        int step = callIndex + 39;
        int counter = recursionCounter = step % 128;
        int parity = step % 2;
        WebViewClient client = this.secondClient;
        int step2 = counter + 107;
        callIndex = step2 % 128;
        int parity2 = step2 % 2;
        return client;
    }

    // Resolves a bridge call by name to one of the wrapped clients
    @Override
    public final Object invoke(String methodName, List<Object> list, JsCallArgs callArgs) {
        // The hash is checked before string equality, so a client is chosen only when both the
        // hash and the decoded name match. index 0 means the first client, 1 the second client,
        // and -1 makes invoke return null.
        int hashCode = methodName.hashCode();
        int index = 0;
        if (hashCode != 368095040) {
            // A match here leaves index at 0, so this name selects the first client.
            if (hashCode == 381550901
                    && (methodName.equals(decodeChars("", 37950 - TextUtils.lastIndexOf("", '0', 0)).intern()) ? 1 : 0) != 0) {
                int step = recursionCounter + 53;
                callIndex = step % 128;
                int parity = step % 2;
            } else {
                index = -1;
            }
        } else {
            // A matching name leaves index at 0, which the next test turns into 1 (second client).
            // A name that has the right hash but fails equality ends as -1.
            if (!methodName.equals(decodeChars("", Color.green(0) + 64919).intern())) {
                index = 1;
            }
            if (index == 0) {
                int step = recursionCounter + 93;
                callIndex = step % 128;
                int parity = step % 2;
                index = 1;
            } else {
                index = -1;
            }
        }
        // Any unmatched name returns null here instead of throwing.
        if (index != 0) {
            if (index != 1) {
                return null;
            }
            Object secondClient2 = getSecondClient();
            int step = recursionCounter + 123;
            callIndex = step % 128;
            if (step % 2 != 0) {
                return secondClient2;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        // Reached only with index 0, returning the first client through its accessor.
        WebViewClient firstClient2 = getFirstClient();
        int step = recursionCounter + 87;
        callIndex = step % 128;
        int parity = step % 2;
        return firstClient2;
    }

    // Decodes an encoded string constant with a running XOR key
    private static String decodeChars(String string, int key) {
        // Each output char is the input char XORed with key times its position and with xorKey.
        // The cast to char keeps only the low 16 bits, so the key's effect changes with position.
        char[] chars = string != null ? string.toCharArray() : null;
        // The loop index and key live in static fields of CipherStateB, so holding its INSTANCE
        // lock keeps concurrent decodes from overwriting each other's state.
        synchronized (CipherStateB.INSTANCE) {
            CipherStateB.$key = key;
            char[] decoded = new char[chars.length];
            CipherStateB.$i = 0;
            while (true) {
                int index = CipherStateB.$i;
                if (index >= chars.length) {
                    return new String(decoded);
                }
                decoded[index] = (char) (int) (chars[index] ^ CipherStateB.$key * index ^ xorKey);
                CipherStateB.$i++;
            }
        }
    }

    /**
     * Mixed into every character that decodeChars produces. Only its low 16 bits affect the
     * result, because each value is narrowed to char.
     */
    private static long xorKey = -1277498639170589889L;

    // Decodes an encoded string constant from a slice of keyChars
    private static String decodeString(String string, boolean reverse, int[] params) {
        try {
            // When present, the bytes act as per-position flags in the unpack step below, where a
            // flag of 1 adds one to that character.
            byte[] bytes = string != null ? string.getBytes("") : null;
            String result;
            synchronized (CipherStateA.INSTANCE) {
                // params must hold four entries in this order: offset and length of the slice of
                // keyChars to copy, then the shift and the rotation amount.
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] chars = new char[length];
                // Copies keyChars from offset up to offset plus length. A slice past the end of
                // keyChars throws, and the outer catch rethrows it.
                System.arraycopy(keyChars, offset, chars, 0, length);
                if (bytes != null) {
                    char[] unpacked = new char[length];
                    CipherStateA.$i = 0;
                    char previous = '\0';
                    while (true) {
                        int index = CipherStateA.$i;
                        if (index >= length) {
                            break;
                        }
                        // Unpacks each char as twice the stored value, plus one when its flag is
                        // 1, minus the previous output char. Example: stored 3 and 5 with flags 1
                        // and 0 give 6+1-0=7, then 10-7=3.
                        if (bytes[index] == 1) {
                            unpacked[index] = (char) ((chars[index] << 1) + 1 - previous);
                        } else {
                            unpacked[index] = (char) ((chars[index] << 1) - previous);
                        }
                        previous = unpacked[index];
                        index++;
                        CipherStateA.$i = index;
                    }
                    chars = unpacked;
                }
                // Rotates left by rotation places. Example: length 5, rotation 2, split 3: abcde
                // becomes cdeab, because copy[0..2) moves to positions 3..5 and copy[2..5) moves
                // to 0..3.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                // Reversal runs after rotation and before the shift, so changing the order of
                // these steps changes the output.
                if (reverse) {
                    char[] reversed = new char[length];
                    CipherStateA.$i = 0;
                    while (true) {
                        int index = CipherStateA.$i;
                        if (index >= length) {
                            break;
                        }
                        reversed[index] = chars[length - index - 1];
                        index++;
                        CipherStateA.$i = index;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    CipherStateA.$i = 0;
                    while (true) {
                        int index = CipherStateA.$i;
                        if (index >= length) {
                            break;
                        }
                        // Subtracts params[2], the same value as shift, from every character, so a
                        // shift of 2 turns each char value c into c-2.
                        chars[index] -= params[2];
                        index++;
                        CipherStateA.$i = index;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable th) {
            // Any failure, including a missing params entry or an unsupported charset name, is
            // rethrown unchanged through rethrow.
            throw rethrow(th);
        }
    }

    /**
     * Pool that decodeString slices by offset and length before it transforms the copy.
     */
    private static char[] keyChars = new char[65 ^ 65];

    /**
     * The unchecked cast to T is erased at run time, so thrown is rethrown exactly as it is,
     * checked or not. The RuntimeException return type lets callers write throw rethrow(th), which
     * satisfies Java's rule that the method must end in a return or a throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
