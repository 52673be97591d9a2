/*
 * Two redirect modes, AUTO_REDIRECT and AUTO_POP_UP; no behavior is attached here.
 */
package com.admarvel.ui;

enum RedirectMode
{
    AUTO_REDIRECT,
    AUTO_POP_UP
}
