// Stand-in for the client's EventBus: registered objects' @Subscribe methods, their superclasses'
// too, are called with each posted event of their parameter's type, in the order of registration.
// An exception in one subscriber is logged and the others still run.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class EventBus
{
	private static final Logger log = Logger.getLogger(EventBus.class.getName());

	private static final class Subscriber
	{
		private final Object target;
		private final Method method;

		private Subscriber(Object target, Method method)
		{
			this.target = target;
			this.method = method;
		}
	}

	private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();

	public void register(Object object)
	{
		for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass())
		{
			for (Method method : type.getDeclaredMethods())
			{
				if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1)
				{
					method.setAccessible(true);
					subscribers.add(new Subscriber(object, method));
				}
			}
		}
	}

	public void unregister(Object object)
	{
		subscribers.removeIf(s -> s.target == object);
	}

	public boolean isRegistered(Class<?> type)
	{
		return subscribers.stream().anyMatch(s -> type.isInstance(s.target));
	}

	public void post(Object event)
	{
		for (Subscriber subscriber : subscribers)
		{
			if (subscriber.method.getParameterTypes()[0] != event.getClass())
			{
				continue;
			}
			try
			{
				subscriber.method.invoke(subscriber.target, event);
			}
			catch (InvocationTargetException e)
			{
				log.log(Level.WARNING, "Uncaught exception in event subscriber " + subscriber.method, e.getCause());
			}
			catch (IllegalAccessException e)
			{
				throw new IllegalStateException(e);
			}
		}
	}
}
