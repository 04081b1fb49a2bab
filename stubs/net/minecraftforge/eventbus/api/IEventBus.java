// Stand-in for Forge 47's event bus, not Forge's code: register finds the @SubscribeEvent methods,
// post calls each listener whose parameter type accepts the event.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class IEventBus {
    private final List<Consumer<Event>> listeners = new CopyOnWriteArrayList<>();

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        // Gets every posted event whatever its type, unlike Forge's addListener.
        listeners.add((Consumer<Event>) listener);
    }

    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || method.getParameterCount() != 1) continue;
            Class<?> type = method.getParameterTypes()[0];
            listeners.add(event -> {
                if (!type.isInstance(event)) return;
                try {
                    method.invoke(target, event);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }

    public boolean post(Event event) {
        // Calls listeners even after cancellation, unlike Forge, which skips those not set to
        // receive cancelled events.
        for (Consumer<Event> listener : listeners) listener.accept(event);
        return event.isCanceled();
    }
}
