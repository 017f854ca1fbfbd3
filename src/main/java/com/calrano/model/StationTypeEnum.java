/*
 * An empty class: it declares no fields, constants or methods.
 */
package com.calrano.model;

public class StationTypeEnum {}
