/*
 * Base for coroutines that must run in the empty context: the constructor rejects a completion
 * with any other context, and getContext always reports the empty context.
 */
package coroutines;

import continuations.Continuation;
import continuations.CoroutineContext;
import continuations.EmptyContext;

public abstract class EmptyContextCoroutine extends CoroutineBase {
	public EmptyContextCoroutine(Continuation<Object> completion) {
		super(completion);

		// A null completion skips the check and is accepted.
		if (completion != null &&
				completion.getContext() != EmptyContext.INSTANCE) {
			throw new IllegalArgumentException(
					"Coroutines with restricted suspension " +
					"must have EmptyCoroutineContext");
		}
	}

	@Override
	public CoroutineContext getContext() {
		return EmptyContext.INSTANCE;
	}
}
