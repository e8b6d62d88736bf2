// Stand-in for Forge's class.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private final List<Object[]> handlers = new ArrayList<>();

    public void register(Object target) {
        boolean isClass = target instanceof Class;
        for (Method m : (isClass ? (Class<?>) target : target.getClass()).getMethods()) {
            if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == isClass) handlers.add(new Object[]{target, m});
        }
    }

    public boolean post(Event event) {
        for (Object[] h : handlers) {
            Method m = (Method) h[1];
            try {
                // Calls each matching handler in registration order, even once the event is
                // canceled, while Forge sorts handlers by priority.
                if (m.getParameterTypes()[0].isInstance(event)) m.invoke(h[0], event);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        return event.isCanceled();
    }
}
