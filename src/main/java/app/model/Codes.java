/*
 * Two shared integer codes, 1 and 2, held as mutable public static boxed fields.
 */
package app.model;

public class Codes {
    public static Integer FIRST_CODE = 1;
    public static Integer SECOND_CODE = 2;
}
