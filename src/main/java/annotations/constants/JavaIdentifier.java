/*
 * Constrains annotated strings to Java identifier syntax through the pattern below.
 */
package annotations.constants;

import org.intellij.lang.annotations.Pattern;

@Pattern("\\p{javaJavaIdentifierStart}\\p{javaJavaIdentifierPart}*")
public @interface JavaIdentifier {}
