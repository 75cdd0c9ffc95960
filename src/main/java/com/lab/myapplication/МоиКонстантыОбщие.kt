/*
 * Declares an empty interface with no members.
 */
package com.lab.myapplication

interface МоиКонстантыОбщие
