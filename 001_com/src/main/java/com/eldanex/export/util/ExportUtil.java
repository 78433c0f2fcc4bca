package com.eldanex.export.util;

import com.eldanex.transformer.TransformerArgument;
import com.eldanex.transformer.TransformerArguments;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Final with a private constructor, so only the static helpers are usable.
 */
public final class ExportUtil {
    
    /**
     * Constructor
     */
    private ExportUtil() {
        //Prevents instances of the ExportUtil class.
    }

    /**
     * Helper method to set argument values.
     * 
     * @param transformerArgs - The TransformerArguments with the Values.
     * @param args - The TransformerArgument definitions from the Transformation Plugin.
     */
    public static void buildTransformerArguments(TransformerArguments transformerArgs, List<TransformerArgument> args) {
        // Values are paired with definitions by position. Extra values are ignored, and
        // definitions past the last value keep their current default. getArguments() must not
        // return null.
        Iterator<String> valueIterator = transformerArgs.getArguments().iterator();
        for (TransformerArgument transformerArgument : args) {
            if(valueIterator.hasNext()){
                transformerArgument.setDefaultValue(valueIterator.next());
            }
        }
    }

    /**
     * Helper method to parse a string of arguments.
     * 
     * @param argString - The string containing the transformer arguments.
     * @return a list of transformer arguments.
     */
    public static List<String> parseTransformerArgumentsString(String argString) {
        // Parse out the space delimited string into a list of
        // arguments (strings).
        List<String> arguments = null;
        // Null or empty input gives null, not an empty list. Input of only spaces gives an empty
        // list.
        if (argString != null && argString.length() != 0) {
            // Runs of spaces yield no empty tokens, so "a  b " gives [a, b].
            String[] args = StringUtils.split(argString, ' ');
            // The list is fixed-size and backed by the array, so add and remove throw.
            arguments = Arrays.asList(args);
        }
        return arguments;
    }
    
    /**
     * Helper method to build a space delimited string of transformer arguments.
     * 
     * @param arguments - The transformer argument values.
     * @return a space delimited string.
     */
    public static String buildTransformerArgsString(List<String> arguments) {
        String argstring = null;
        // Null or empty input gives null. A value that contains a space will come back as two
        // arguments when the result is parsed again.
        if(arguments != null && !arguments.isEmpty()) {
            StringBuilder args = new StringBuilder();
            for (String arg : arguments) {
                if (args.length() > 0) {
                    args.append(' ');
                }
                args.append(arg);
            }
            argstring = args.toString();
        }
        return argstring;
    }
}
