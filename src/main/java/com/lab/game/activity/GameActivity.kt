package com.lab.game.activity

import androidx.appcompat.app.AppCompatActivity

class GameActivity : AppCompatActivity()
