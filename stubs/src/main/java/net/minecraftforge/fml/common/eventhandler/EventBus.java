// Stand-in for net.minecraftforge.fml.common.eventhandler.EventBus (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Calls @SubscribeEvent methods: register(object) subscribes its instance methods, register(SomeClass.class)
 * its static ones. Listeners run by priority, then in registration order; a canceled event skips listeners
 * that don't receiveCanceled. A listener's exception is logged and rethrown, as Forge does.
 */
public class EventBus {
    private static final Logger LOGGER = LogManager.getLogger("EventBus");
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Object, List<Listener>> byTarget = Collections.synchronizedMap(new IdentityHashMap<>());

    public void register(Object target) {
        if (byTarget.containsKey(target)) return;
        boolean isStatic = target instanceof Class;
        Class<?> clazz = isStatic ? (Class<?>) target : target.getClass();
        List<Listener> added = new ArrayList<>();
        for (Method method : clazz.getMethods()) {
            if (isStatic != Modifier.isStatic(method.getModifiers())) continue;
            Method real = annotated(clazz, method);
            if (real == null) continue;
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 1) {
                throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent annotation, but requires "
                        + params.length + " arguments.  Event handler methods must require a single argument.");
            }
            if (!Event.class.isAssignableFrom(params[0])) {
                throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent annotation, but takes a argument that is not an Event " + params[0]);
            }
            method.setAccessible(true);
            SubscribeEvent subscribe = real.getAnnotation(SubscribeEvent.class);
            // Unlike Forge, which creates an instance of the event type through its public
            // no-argument constructor when subscribing and logs an error instead when it cannot,
            // this stub subscribes to any Event type.
            added.add(new Listener(isStatic ? null : target, method, params[0], subscribe.priority(), subscribe.receiveCanceled()));
        }
        byTarget.put(target, added);
        synchronized (listeners) {
            for (Listener listener : added) {
                int i = 0;
                while (i < listeners.size() && listeners.get(i).priority.ordinal() <= listener.priority.ordinal()) i++;
                listeners.add(i, listener);
            }
        }
    }

    /** The declaration carrying @SubscribeEvent, looked up through the class and its supertypes. */
    private static Method annotated(Class<?> clazz, Method method) {
        List<Class<?>> types = new ArrayList<>();
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            types.add(c);
            // Only each class's directly declared interfaces are searched here, so an annotation
            // declared on a superinterface of an interface is not found; Forge searches every
            // supertype.
            Collections.addAll(types, c.getInterfaces());
        }
        for (Class<?> c : types) {
            try {
                Method real = c.getDeclaredMethod(method.getName(), method.getParameterTypes());
                if (real.isAnnotationPresent(SubscribeEvent.class)) return real;
            } catch (NoSuchMethodException ignored) {
            }
        }
        return null;
    }

    public void unregister(Object target) {
        List<Listener> removed = byTarget.remove(target);
        if (removed != null) listeners.removeAll(removed);
    }

    /** Returns true when the event was canceled. */
    public boolean post(Event event) {
        for (Listener listener : listeners) {
            if (!listener.eventType.isInstance(event)) continue;
            if (event.isCanceled() && !listener.receiveCanceled) continue;
            try {
                listener.method.invoke(listener.target, event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                LOGGER.error("Exception caught during firing event {}:", event, cause);
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return event.isCancelable() && event.isCanceled();
    }

    private static final class Listener {
        final Object target;
        final Method method;
        final Class<?> eventType;
        final EventPriority priority;
        final boolean receiveCanceled;

        Listener(Object target, Method method, Class<?> eventType, EventPriority priority, boolean receiveCanceled) {
            this.target = target;
            this.method = method;
            this.eventType = eventType;
            this.priority = priority;
            this.receiveCanceled = receiveCanceled;
        }
    }
}
