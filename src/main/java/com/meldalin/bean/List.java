/*
 * Empty class whose name shadows java.util.List within this package.
 */
package com.meldalin.bean;

public class List {

}
