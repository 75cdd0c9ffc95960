package com.lab.myapplication.fragments

import com.lib.basefagment.БасеФрагмент

class СписокСобытийFragment : БасеФрагмент()
