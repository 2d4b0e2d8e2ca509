/*
 * Builds dynamic proxies that implement a requested interface plus a marker interface, and
 * recognizes them later by checking both. Each call on such a proxy first goes to the supplied
 * callback and is then forwarded by reflection to the wrapped object; if the callback throws, the
 * error is logged and forwarding still happens. One method, recognized by its name, skips the
 * callback and is answered by the handler, which can return the wrapped object. Without a wrapped
 * object, methods declared on Object run on the handler itself and the rest return null. Static
 * counters shared by every handler are advanced on each call and decide between branches.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public final class ProxyFactory {

    /**
     * Both tests are needed: a Proxy class alone may come from some other factory, and the marker
     * alone could be implemented by an ordinary class. Null gives false.
     */
    public static boolean isProxy(Object object) {

        if (object == null) {

            return false;

        }

        return Proxy.isProxyClass(object.getClass()) &&
                (object instanceof ProxyMarker);

    }

    /**
     * Uses the current thread's context class loader, so aClass and ProxyMarker must both be
     * visible from it, and aClass must be an interface, otherwise Proxy.newProxyInstance throws
     * IllegalArgumentException.
     */
    public static Object newProxy(Class<?> aClass, Object wrappedObject, final InvocationCallback callback) {
        return Proxy.newProxyInstance(
                Thread.currentThread().getContextClassLoader(),
                new Class[]{aClass, ProxyMarker.class}, new ProxyInvocationHandler(wrappedObject, callback));
    }

    public interface InvocationCallback {

        /**
         * Called by the proxy handler before a proxied method is forwarded, for every method
         * except the one the handler answers itself.
         *
         * @param obj    the proxy instance.
         * @param method proxied method.
         * @param args   method arguments. (May be null if the method takes no arguments.)
         */
        void onInvoke(Object obj, Method method, Object[] args);

    }

    static final class ProxyInvocationHandler implements InvocationHandler {

        // Rotating counters that steer some of the branches below.
        private static int sequence;
        private static int cursor = 1;
        /**
         * Source characters for decode, read at offset plus position; the key below is mixed into
         * every character read.
         */
        private static char[] table = {};
        private static long key = -1921243107635675879L;

        /**
         * Object that proxied calls are forwarded to; may be null, which changes how invoke
         * answers.
         */
        private Object target;
        /**
         * Notified before forwarding; anything it throws is caught and logged inside invoke.
         */
        private InvocationCallback callback;

        ProxyInvocationHandler(Object target, InvocationCallback callback) {
            this.target = target;
            this.callback = callback;
        }

        @Override
        public final Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
            // The counter values set here are read by the branch tests in the helper methods, so
            // the order of these updates affects which branches run.
            int step = cursor + 121;
            sequence = step % 128;
            if (!isTargetGetter(method)) {
                try {
                    this.callback.onInvoke(proxy, method, args);
                } catch (Throwable error) {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    char seed = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1);
                    int length = ExpandableListView.getPackedPositionGroup(0L) + 10;
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    String tag = decode(seed, length,
                            1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)).intern();
                    StringBuilder builder = new StringBuilder()
                            .append(decode((char) ((android.os.Process.myPid() >> 22) + 15004),
                            TextUtils.indexOf("", '0', 0) + 24, 40 - ExpandableListView.getPackedPositionGroup(0L))
                            .intern());
                    Object current = this.target;
                    String targetText;
                    if (current != null) {
                        targetText = current.toString();
                    } else {
                        float minVolume = AudioTrack.getMinVolume();
                        targetText = decode((char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                4 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                63 - (ViewConfiguration.getEdgeSlop() >> 16)).intern();
                        int next = cursor + 39;
                        sequence = next % 128;
                    }
                    ErrorLogger.log(tag,
                            builder.append(targetText)
                            .append(decode((char) (Color.argb(0, 0, 0, 0) + 38031), TextUtils.getOffsetBefore("", 0) + 8,
                            67 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern()).append(method.getName())
                            .toString(), error, true);
                }
                // Forwards with the original args; an exception from the target arrives as
                // InvocationTargetException, which the proxy surfaces as
                // UndeclaredThrowableException unless the interface method declares it.
                Object current = this.target;
                if (current != null) {
                    return method.invoke(current, args);
                }
                // With no target, Object methods such as equals, hashCode and toString run on this
                // handler so the proxy can still answer them; unwrapArgs turns a proxy argument
                // into its handler, so equals compares handlers.
                if (Object.class.equals(method.getDeclaringClass())) {
                    return method.invoke(this, unwrapArgs(args));
                }
                // A null result for an interface method with a primitive return type makes the
                // proxy throw NullPointerException.
                return null;
            }
            int next = sequence + 23;
            cursor = next % 128;
            try {
                return resolveResult(method);
            } catch (Throwable error) {
                ErrorLogger.log(decode((char) Color.green(0), 10 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                        TextUtils.getTrimmedLength("")).intern(),
                        new StringBuilder()
                        .append(decode((char) (48 - AndroidCharacter.getMirror('0')),
                        30 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                        (ViewConfiguration.getKeyRepeatDelay() >> 16) + 10).intern()).append(method.getName())
                        .toString(), error, true);
                return null;
            }
        }

        /**
         * Returns the wrapped object when the method name matches the recognized name on the
         * branch the counter test picks; a null method or any other name gives null.
         */
        private Object resolveResult(Method method) {
            int step = sequence + 13;
            cursor = step % 128;
            if (step % 2 != 0) {

                if (method != null) {

                    String name = method.getName();
                    // The hash comparison is a quick filter; equals settles a hash collision.
                    if (name.hashCode() == 1622498214 && name.equals(decode((char) TextUtils.getTrimmedLength(""),
                            20 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                            104 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern())) {
                        int next = cursor + 23;
                        sequence = next % 128;
                        Object result = this.getTarget();
                        int after = cursor + 37;
                        sequence = after % 128;
                        if (after % 2 != 0) {
                            // Throws ArithmeticException on this branch.
                            int ignored = 94 / 0;
                        }
                        return result;
                    }

                }

                int next = cursor + 27;
                sequence = next % 128;
                return null;
            }
            throw null;
        }

        /**
         * Builds a new array where each proxy argument is replaced by its InvocationHandler and
         * other arguments stay as they are; null args come back as null. For example
         * equals(otherProxy) becomes equals(otherHandler). If anything fails, such as a null
         * element reaching getClass, the error is logged and the original array is returned.
         */
        private static Object[] unwrapArgs(Object[] args) {
            int step = cursor + 125;
            sequence = step % 128;
            if (args != null) {
                try {
                    List<Object> unwrapped = new ArrayList<>();
                    int next = cursor + 69;
                    sequence = next % 128;
                    for (Object arg : args) {
                        // Proxy.isProxyClass rather than isProxy, so proxies from any source are
                        // unwrapped, not only those carrying the marker.
                        if (Proxy.isProxyClass(arg.getClass())) {
                            unwrapped.add(Proxy.getInvocationHandler(arg));
                        } else {
                            unwrapped.add(arg);
                            int after = sequence + 43;
                            cursor = after % 128;
                        }
                    }
                    return unwrapped.toArray();
                } catch (Throwable error) {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    char seed = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                    int length = 10 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    ErrorLogger.log(decode(seed, length, 1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern(),
                            decode((char) (KeyEvent.normalizeMetaState(0) + 49332), TextUtils.indexOf("", "", 0) + 29,
                            (ViewConfiguration.getWindowTouchSlop() >> 8) + 75).intern(), error, true);
                }
            }
            return args;
        }

        /**
         * Hands the wrapped object to resolveResult on the branch its counter test selects,
         * advancing both counters on the way.
         */
        private Object getTarget() {

            int step = sequence + 3;
            int next = step % 128;
            cursor = next;
            if (step % 2 != 0) {

                Object result = target;
                next += 53;
                sequence = next % 128;
                return result;

            }

            throw null;

        }

        /**
         * Decides which method the handler answers itself, comparing the method name against
         * decoded text after a hash check, and advances the counters.
         */
        private static boolean isTargetGetter(Method method) {

            int step = sequence + 65;
            cursor = step % 128;
            String name = method.getName();

            if (step % 2 != 0) {

                if (name.hashCode() == 1622498214 && name.equals(decode((char) (-1 - TextUtils.indexOf("", '0', 0)),
                        20 - TextUtils.getCapsMode("", 0, 0), (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 104)
                        .intern())) {
                    int next = cursor + 111;
                    sequence = next % 128;
                    return true;
                }

                int next = cursor + 33;
                sequence = next % 128;
                if (next % 2 == 0) {
                    return false;
                }
                throw null;

            }

            name.hashCode();
            throw null;

        }

        // Decodes a run of the character table with the shared key and the given seed.
        private static String decode(char seed, int length, int offset) {
            // The lock is held for the whole loop because the position lives in the shared
            // DecodeState.index, which concurrent callers would otherwise overwrite.
            synchronized (DecodeState.lock) {
                char[] result = new char[length];
                DecodeState.index = 0;
                while (true) {
                    int position = DecodeState.index;
                    // A length of 0 returns at once; offset plus length must stay within table or
                    // the read throws ArrayIndexOutOfBoundsException.
                    if (position >= length) {
                        return new String(result);
                    }
                    // Each output character is the table character XORed with position times the
                    // key and with the seed, with the long result narrowed back to a char.
                    result[position] = (char) (table[offset + position] ^ position * key ^ seed);
                    position++;
                    DecodeState.index = position;
                }
            }
        }
    }

}
