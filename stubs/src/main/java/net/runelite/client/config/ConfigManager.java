// Stand-in for the client's ConfigManager: settings kept as text by group and key, read through a
// proxy of the settings interface that answers the set value or else the item's default.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class ConfigManager
{
	private final Map<String, String> values = new HashMap<>();

	public void setConfiguration(String group, String key, Object value)
	{
		values.put(group + "." + key, value instanceof Enum ? ((Enum<?>) value).name() : String.valueOf(value));
	}

	public <T extends Config> T getConfig(Class<T> type)
	{
		String group = type.getAnnotation(ConfigGroup.class).value();
		InvocationHandler handler = (proxy, method, args) ->
		{
			ConfigItem item = method.getAnnotation(ConfigItem.class);
			if (item == null)
			{
				return method.getDeclaringClass() == Object.class ? method.invoke(this, args) : null;
			}
			String value = values.get(group + "." + item.keyName());
			return value == null ? InvocationHandler.invokeDefault(proxy, method, args) : parse(method, value);
		};
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static Object parse(Method method, String value)
	{
		Class<?> type = method.getReturnType();
		if (type.isEnum())
		{
			return Enum.valueOf((Class<? extends Enum>) type, value);
		}
		if (type == boolean.class)
		{
			return Boolean.parseBoolean(value);
		}
		return value;
	}
}
