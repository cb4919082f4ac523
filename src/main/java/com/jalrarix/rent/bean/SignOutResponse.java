/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.jalrarix.rent.bean;

public class SignOutResponse {
}
