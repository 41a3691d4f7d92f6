package com.startapp.common.json;

import android.os.Build;
import android.util.Log;

import com.startapp.common.Constants;
import com.startapp.common.device.Logger2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class JsonDeserializer extends InputStream {

	private String jsonSource;
	private InputStream stream;
	
	public static Map<String, Class> typeMap = new HashMap<String, Class>();
	
	/*
	 * Wrapper classes looked up by type name
	 */
	static {
		typeMap.put(StringDecoder.decryptString(""), Integer.class);
		typeMap.put(StringDecoder.decryptString(""), Long.class);
		typeMap.put(StringDecoder.decryptString(""), Double.class);
		typeMap.put(StringDecoder.decryptString(""), Float.class);
		typeMap.put(StringDecoder.decryptString(""), Boolean.class);
		typeMap.put(StringDecoder.decryptString(""), Character.class);
		typeMap.put(StringDecoder.decryptString(""), Byte.class);
		typeMap.put(StringDecoder.decryptString(""), Void.class);
		typeMap.put(StringDecoder.decryptString(""), Short.class);
	}

	public JsonDeserializer(String jsonSource) {
		super();
		this.jsonSource = jsonSource;
		stream = null;
	}

	/**
	 * Close the InputStream
	 */
	@Override
	public void close() throws IOException {
		super.close();
		if (stream != null) {
			stream.close();
		}
	}

	@Deprecated
	@Override
	public final int read() {
		return 0;
	}

	/**
	 * Parse the given json string to an object of the given class
	 * 
	 * @param targetClass The class of the root json object
	 * @param rootJson Optional root json object, if not supplied we parse the source given in the constructor
	 * @return T - The resulting object or null in case of an error
	 * 
	 */
	public final <T> T parse(Class<T> targetClass, JSONObject rootJson) {
		T result = null;
	
		try {
			result = parseObject(targetClass, rootJson);
		} catch (JsonParseException e) {
			Logger2.logMessage(StringDecoder.decryptString(""), Log.ERROR, StringDecoder.decryptString("") + targetClass.toString(), e);
		}
		return result;
	}

	/**
	 * Parse an object of a given class with the given root json object, or parse the source given in the constructor
	 * 
	 * @param targetClass The class of the object to be parsed from json
	 * @param rootJson Optional root json object of this object, if not supplied we parse the source given in the constructor
	 * @return T - The parsed object
	 * @throws JsonParseException Thrown if any error occurred during parsing, like illegal access or instantiation, when there is no json source, or when parsing the input stream fails to parse
	 */
	private <T> T parseObject(Class<T> targetClass, JSONObject rootJson) throws JsonParseException {
		T targetObject = null;

		if (stream == null && jsonSource == null) {
			throw new JsonParseException(StringDecoder.decryptString(""));
		}
		if (jsonSource == null) {
			try {
				jsonSource = readStream(stream, null);
			} catch (Exception e) {
				throw new JsonParseException(StringDecoder.decryptString(""), e);
			}
		}
		JSONObject jsonObj = rootJson;
		if (jsonObj == null) {
			try {
				jsonObj = new JSONObject(jsonSource);
			} catch (JSONException e) {
				throw new JsonParseException(StringDecoder.decryptString(""), e);
			}
		}
		JsonClass annotation = null;
		try {
			annotation = targetClass.getAnnotation(JsonClass.class);
			if (Build.VERSION.SDK_INT >= 9 && targetClass.equals(HttpCookie.class)) {
				Constructor<?> c = targetClass.getDeclaredConstructors()[0];
				c.setAccessible(true);
				targetObject = (T) c.newInstance(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
			} else if (targetClass.isPrimitive()) {
				return targetClass.newInstance();
			} else if (targetClass.getAnnotation(JsonClass.class) == null
					|| annotation.concrete()) {
				Constructor<?> c = targetClass.getDeclaredConstructor();
				c.setAccessible(true);
				targetObject = (T) c.newInstance();
			} else if (annotation.concrete()) {
				targetObject = null;
			} else {
				/*
				 * Create derived class
				 */
				try {
					String typeID = jsonObj.getString(annotation.typeKey());
					String className = annotation.classPrefix() + StringDecoder.decryptString("") + typeID;
					return parseObject((Class<T>) Class.forName(className), jsonObj);
				} catch (ClassNotFoundException e) {
					throw new JsonParseException(StringDecoder.decryptString(""), e);
				} catch (JSONException e) {
					throw new JsonParseException(StringDecoder.decryptString(""), e);
				}
			}
		} catch (Exception e) {
			throw new JsonParseException(StringDecoder.decryptString(""), e);
		}
		Field[] fields = targetClass.getDeclaredFields();
		if (annotation != null && annotation.concrete()) {
			fields = withSuperFields(targetClass, fields);
		}
		for (Field field : fields) {
			int modifier = field.getModifiers();
			if (Modifier.isStatic(modifier) || Modifier.isTransient(modifier)) {
				continue;
			}
			String fieldName = FieldNames.getName(field);
			try {
				if (jsonObj.has(fieldName)) {
					field.setAccessible(true);
					Class<?> explicitClass = null;
					boolean isCustomClass = false;
					Class keysClass = null;
					Class<?> fieldClass = null;
					Class<?> enumClass = null;
					boolean isJsonField = false;
					
					/*
					 * Check for type of field if JsonField annotation was used
					 */
					if (field.getDeclaredAnnotations().length > 0) {
						Annotation a = field.getDeclaredAnnotations()[0];
						if (a.annotationType().equals(JsonField.class)) {
							isJsonField = true;
							JsonField jsonFieldAnn = (JsonField) a;

							explicitClass = jsonFieldAnn.type();
							keysClass = jsonFieldAnn.keyType();
							fieldClass = jsonFieldAnn.valueType();
							isCustomClass = jsonFieldAnn.customClass();
							enumClass = jsonFieldAnn.elementType();
						}
					}
					
					/*
					 * Check for type of field if Annotation was used on the field's object's class
					 */
					if (field.getType().getAnnotation(JsonClass.class) != null) {
						JsonClass cAnn = field.getType().getAnnotation(JsonClass.class);
						String type = jsonObj.getJSONObject(fieldName).getString(cAnn.typeKey());
						String className = cAnn.classPrefix() + StringDecoder.decryptString("") + type;
						field.set(targetObject, parseObject((Class<T>) Class.forName(className), jsonObj.getJSONObject(fieldName)));
					} else if (isCustomClass) { // custom class that was not annotated
						Class<?> rootClass = field.getType();
						field.set(targetObject, parseObject(rootClass, jsonObj.getJSONObject(fieldName)));
					} else if (isJsonField && (Map.class.isAssignableFrom(explicitClass) || Collection.class.isAssignableFrom(explicitClass))) {
						/*
						 * If the field was annotated as a JsonField we check if its map (HashMap) or a collection (ArrayList, HashSet, EnumSet)
						 * and extract its inner objects
						 */
						if (explicitClass.equals(HashMap.class)) {
							Map<?, ?> nestedMap;
							JSONObject mapJsonObject = jsonObj.getJSONObject(fieldName);
							nestedMap = parseMap(keysClass, fieldClass, enumClass, field, mapJsonObject, mapJsonObject.keys());
							field.set(targetObject, nestedMap);
						} else if (explicitClass.equals(ArrayList.class)) {
							JSONArray arr = jsonObj.getJSONArray(fieldName);
							field.set(targetObject, parseList(fieldClass, field, arr));
						} else if (explicitClass.equals(HashSet.class)) {
							JSONArray arr = jsonObj.getJSONArray(fieldName);
							field.set(targetObject, parseSet(fieldClass, arr));
						} else if (explicitClass.equals(EnumSet.class)) {
							JSONArray arr = jsonObj.getJSONArray(fieldName);
							field.set(targetObject, parseEnumSet(fieldClass, field, arr));
						}
					} else if (field.getType().isEnum()) {
						String fieldEnum = (String) jsonObj.get(fieldName);
						field.set(targetObject, toEnum(fieldEnum, field.getType()));
					} else if (field.getType().isPrimitive()) {
						Object propObj = jsonObj.get(fieldName);
						propObj = convertPrimitive(jsonObj, field, propObj, field.getType());
						field.set(targetObject, propObj);
					} else if (field.getType().isArray()) {
						field.set(targetObject, parseArray(jsonObj, explicitClass, field));
					} else {
						Object propObj = jsonObj.get(fieldName);
						Object value = convertNumber(propObj, field.getType());
						// JSONObject.NULL equals null
						if (value.equals(null)) {
							field.set(targetObject, null);
						} else {
							field.set(targetObject, value);
						}
					}
				} else {
					if (Constants.isDebug()) {
						Logger2.logMessage(StringDecoder.decryptString(""), Log.INFO, String.format(StringDecoder.decryptString(""), fieldName), null);
					}
				}
			} catch (Exception e) {
				Logger2.logMessage(StringDecoder.decryptString(""), Log.ERROR, String.format(StringDecoder.decryptString(""), fieldName, e.toString()), null);
			} catch (Throwable e) {
				throw new JsonParseException(StringDecoder.decryptString(""), e);
			}
		}

		return targetObject;
	}
	
	private <T> Field[] withSuperFields(Class<T> targetClass, Field[] fields) {
		int targetFieldsLength = fields.length;
		Field[] superDeclaredFields = targetClass.getSuperclass().getDeclaredFields();
		int superFieldsLength = superDeclaredFields.length;
		Field[] toReturn = new Field[targetFieldsLength + superFieldsLength];
		System.arraycopy(fields, 0, toReturn, 0, targetFieldsLength); 
		System.arraycopy(superDeclaredFields, 0, toReturn, targetFieldsLength, superFieldsLength);
		return toReturn;
	}

	
	private Enum<?> toEnum(String fieldEnum, Class<?> enumClass) {
		return Enum.valueOf((Class) enumClass, fieldEnum);
	}
	
	private Object parsePrimitiveArray(JSONObject jsonObj, Field field) throws IllegalAccessException, InstantiationException,
			NoSuchFieldException, NoSuchMethodException, InvocationTargetException, JSONException {
		JSONArray jsonArray = jsonObj.getJSONArray(FieldNames.getName(field));
		int length = jsonArray.length();
		Class<?> fieldClass = field.getType();
		/*
		 * Look up the wrapper class by the simple name of the field's type and create an array of the given length
		 */
		Class<?> wrapped = typeMap.get(fieldClass.getSimpleName());
		Object arr = Array.newInstance((Class<?>) wrapped.getField(StringDecoder.decryptString("")).get(null), length);
		for (int i = 0; i < length; i++) {
			String str = jsonArray.getString(i);
			Class<?> constParam = String.class;
			if (wrapped.equals(Character.class)) {
				constParam = char.class;
			}
			Constructor<?> co = wrapped.getConstructor(constParam);
			Object param = str;
			if (wrapped.equals(Character.class)) {
				param = str.charAt(0);
			}
			Array.set(arr, i, co.newInstance(param));
		}
		
		return arr;
	}

	private <T> Object parseArray(JSONObject jsonObj, Class<T> explicitClass, Field field) throws JsonParseException, IllegalAccessException, InstantiationException,
			NoSuchFieldException, NoSuchMethodException, InvocationTargetException, JSONException {
		if (explicitClass != null) {
			return parseObjectArray(jsonObj, explicitClass, field);
		}
		
		return parsePrimitiveArray(jsonObj, field);
	}

	@SuppressWarnings("unchecked")
	private <T> T[] parseObjectArray(JSONObject jsonObj, Class<T> explicitClass, Field field)
			throws JsonParseException, JSONException {
		JSONArray jsonArray = jsonObj.getJSONArray(FieldNames.getName(field));
		int length = jsonArray.length();
		Object arr = Array.newInstance(explicitClass, length);
		for (int i = 0; i < length; i++) {
			Object obj = parseObject(explicitClass, jsonArray.getJSONObject(i));
			Array.set(arr, i, obj);
		}
		return (T[]) arr;
	}
	
	@SuppressWarnings("unchecked")
	private <K, V> Map<K, V> parseMap(Class<K> keysClass, Class<V> fieldClass, Class<?> enumClass, Field field, JSONObject jsonObj, Iterator<K> keys)
			throws JsonParseException, JSONException {
		Object keyObj;
		Map<K, V> map = new HashMap<K, V>();
		while (keys.hasNext()) {
			keyObj = (K) keys.next();
			String keyName = (String) keyObj;
			
			if (keysClass.equals(Integer.class)) {
				String intStr = (String) keyObj;
				int i = Integer.parseInt(intStr);
				keyObj = keysClass.cast(i);
			}
			
			if (keysClass.isEnum()) {
				String enumStr = (String) keyObj.toString();
				keyObj = toEnum(enumStr, keysClass);
			}
			
			JSONObject mapObj = jsonObj.optJSONObject(keyName);
			if (mapObj == null) {
				/*
				 * if we got into here, the entity consists of primitives
				 * JSONObject.optJSONObject() returns null when the referenced object is a primitive or array
				 * JSONObject.getJSONObject() throws an exception when the referenced object is a primitive or array, else returns an object
				 */
				JSONArray jsonArr = jsonObj.optJSONArray(keyName);
				if (jsonArr == null) {
					if (fieldClass.isEnum()) {
						String enumStr = (String) jsonObj.get(keyName);
						map.put((K) keyObj, (V) toEnum(enumStr, fieldClass));
					} else {
						map.put((K) keyObj, (V) jsonObj.get(keyName));
					}
				} else {
					Set<?> set = parseSet(enumClass, jsonArr);
					map.put((K) keyObj, (V) set);
				}
			} else {
				// Nested objects are parsed as the annotated value class
				map.put((K) keyObj, parseObject(fieldClass, mapObj));
			}
		}
		return map;
	}
	
	@SuppressWarnings("unchecked")
	private <V> Set<V> parseSet(Class<V> classWildcard, JSONArray jsonArray) throws JsonParseException, JSONException {
		Set<V> set = new HashSet<V>();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject obj = jsonArray.optJSONObject(i);
			if (obj == null) {
				/*
				 * if we got into here, the entity consists of primitives
				 * JSONArray.optJSONObject() returns null when the referenced object is a primitive or array
				 * JSONArray.getJSONObject() throws an exception when the referenced object is a primitive or array, else returns an object
				 */
				set.add((V) jsonArray.get(i));
			} else {
				V v = parseObject(classWildcard, obj);
				set.add(v);
			}
		}
		return set;
	}
	
	@SuppressWarnings({ "rawtypes" })
	private <V> Set parseEnumSet(Class<V> classWildcard, Field field, JSONArray jsonArray) throws JSONException {
		Set<V> set = new HashSet<V>();
		for (int i = 0; i < jsonArray.length(); i++) {
				String v = jsonArray.getString(i);
				V enumValue = (V) toEnum(v, classWildcard);
				set.add(enumValue);
		}
		
		return set;
	}
	
	@SuppressWarnings("unchecked")
	private <V> List<V> parseList(Class<V> classWildcard, Field field, JSONArray jsonArray) throws JsonParseException, JSONException {
		List<V> list = new ArrayList<V>();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject obj = jsonArray.optJSONObject(i);
			if (obj == null) {
				/*
				 * if we got into here, the entity consists of primitives
				 * JSONArray.optJSONObject() returns null when the referenced object is a primitive or array
				 * JSONArray.getJSONObject() throws an exception when the referenced object is a primitive or array, else returns an object
				 */
				list.add((V) jsonArray.get(i));
			} else {
				V v = parseObject(classWildcard, obj);
				list.add(v);
			}
		}
		return list;
	}

	private static Object convertNumber(Object obj, Class<?> fieldClass) {
		if (!obj.getClass().equals(fieldClass)) {
			if (fieldClass.equals(Integer.class)) {
				if (obj.getClass().equals(Double.class)) {
					obj = Double.class.cast(obj).intValue();
				} else if (obj.getClass().equals(Long.class)) {
					obj = Long.class.cast(obj).intValue();
				}
			} else if (fieldClass.equals(Long.class)) {
				if (obj.getClass().equals(Integer.class)) {
					obj = Integer.class.cast(obj).longValue();
				}
			} else if (fieldClass.equals(Double.class)) {
				if (obj instanceof Number) {
					obj = ((Number) obj).doubleValue();
				}
			} else if (fieldClass.equals(Float.class)) {
				if (obj instanceof Number) {
					obj = ((Number) obj).floatValue();
				}
			}
		}
		return obj;
	}

	private static Object convertPrimitive(JSONObject obj, Field field, Object propObj, Class<?> fieldClass) throws JSONException {
		Object propValue = propObj;
		if (!propValue.getClass().equals(fieldClass)) {
			if (propValue.getClass().equals(String.class)) {
				if (fieldClass.equals(int.class)) {
					propValue = obj.getInt(FieldNames.getName(field));
				}
			} else if (fieldClass.equals(int.class)) {
				propValue = ((Number) propValue).intValue();
			} else if (fieldClass.equals(float.class)) {
				propValue = ((Number) propValue).floatValue();
			} else if (fieldClass.equals(long.class)) {
				propValue = ((Number) propValue).longValue();
			} else if (fieldClass.equals(double.class)) {
				propValue = ((Number) propValue).doubleValue();
			}
		}

		return propValue;
	}
	
	private static String readStream(InputStream stream, String charsetName) throws IOException {
		StringBuilder builder = new StringBuilder();
		BufferedReader reader = null;
		try {
			if (charsetName != null) {
				reader = new BufferedReader(new InputStreamReader(stream, charsetName));
			} else {
				reader = new BufferedReader(new InputStreamReader(stream));
			}
		} catch (Exception e) {
			Logger2.logMessage(StringDecoder.decryptString(""), Log.ERROR, String.format(StringDecoder.decryptString(""), e.toString()), null);
			throw e;
		}
		try {
			String line = null;
			while ((line = reader.readLine()) != null) {
				builder.append(line);
			}
		} catch (IOException e) {
			Logger2.logMessage(StringDecoder.decryptString(""), Log.ERROR, String.format(StringDecoder.decryptString(""), e.toString()), null);
			throw e;
		}
		return builder.toString();
	}
}
