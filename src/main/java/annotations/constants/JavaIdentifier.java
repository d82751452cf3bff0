package annotations.constants;

/**
 * Accepts one identifier-start char followed by any number of identifier-part chars.
 */
@RegexPattern("\\p{javaJavaIdentifierStart}\\p{javaJavaIdentifierPart}*")
public @interface JavaIdentifier {}
